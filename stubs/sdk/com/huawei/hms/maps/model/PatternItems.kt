// Stand-in for HMS Maps' stroke pattern items and line caps (served by no registry here): the
// dash, gap and dot items of a polyline pattern and the caps at its ends.
package com.huawei.hms.maps.model

open class PatternItem

class Dash(val length: Float) : PatternItem()

class Gap(val length: Float) : PatternItem()

class Dot : PatternItem()

open class Cap

class ButtCap : Cap()

class RoundCap : Cap()

class SquareCap : Cap()
