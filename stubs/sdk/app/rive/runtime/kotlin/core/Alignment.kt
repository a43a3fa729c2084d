// Stand-in for Rive's Alignment (see RiveAnimationView): where the animation sits in its view.
package app.rive.runtime.kotlin.core

/**
 * Only CENTER is here; Rive's Alignment also has edge and corner values such as TOP_LEFT and
 * BOTTOM_RIGHT.
 */
enum class Alignment {
    CENTER
}
