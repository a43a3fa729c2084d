/*
 * Shows a month picker: a ViewPager of the last seven calendar months, oldest first and the
 * current month last, stepped only with the left and right arrow buttons. The inner adapter builds
 * each MonthElement once from Calendar arithmetic, pairing an upper-cased month name with that
 * month's first and last second in epoch seconds. Page changes go from the ViewPager listener to
 * the registered MonthSelectedListener and hide the arrow at either end, while
 * getSelectedMonthInterval reads the same interval for the page in view. The pager extension sets
 * margins, padding and page scaling before the adapter is attached.
 */
package eu.velromex.library.widget.monthpicker

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import eu.velromex.library.R
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import kotlin.math.pow

class MonthPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var viewPager: ViewPager
    private lateinit var viewPagerAdapter: MonthPickerAdapter
    /**
     * Null until setOnItemSelectedListener is called, so page changes before then reach no one.
     */
    private var selectedListener: MonthSelectedListener? = null

    init {
        val view = View.inflate(context, R.layout.month_picker_layout, this)

        val leftButton: ImageButton = view.findViewById(R.id.button_left)
        val rightButton: ImageButton = view.findViewById(R.id.button_right)
        viewPager = view.findViewById(R.id.view_pager)
        // Called before the adapter is attached; its posted fake drag acts only once the adapter
        // set further down has items.
        viewPager.setPageTransformerAndProperties()

        // The same mpv_tint colour list is read three times, for both arrows and the month text,
        // and the finally block recycles the array even if a read throws.
        val arr = context.theme.obtainStyledAttributes(
            attrs, R.styleable.MonthPickerView, 0, 0
        )
        try {
            leftButton.imageTintList = arr.getColorStateList(R.styleable.MonthPickerView_mpv_tint)
            rightButton.imageTintList = arr.getColorStateList(R.styleable.MonthPickerView_mpv_tint)
            viewPagerAdapter =
                MonthPickerAdapter(arr.getColorStateList(R.styleable.MonthPickerView_mpv_tint))
        } finally {
            arr.recycle()
        }

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Reports the month's interval in epoch seconds, then hides the arrow at the matching
            // end: with seven pages, position 0 hides the left arrow and position 6 hides the
            // right one.
            override fun onPageSelected(position: Int) {
                with(viewPagerAdapter.getItem(position)) {
                    selectedListener?.onMonthSelected(startDate, endDate)
                }
                if (position > 0) {
                    leftButton.visibility = View.VISIBLE
                } else {
                    leftButton.visibility = View.INVISIBLE
                }
                if (position < viewPagerAdapter.count - 1) {
                    rightButton.visibility = View.VISIBLE
                } else {
                    rightButton.visibility = View.INVISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        viewPager.adapter = viewPagerAdapter
        // count is 7, one past the last index, and ViewPager clamps it to page 6, the current
        // month; the listener is already registered, so the arrows can follow this first
        // selection.
        viewPager.currentItem = viewPagerAdapter.count

        viewPager.setOnTouchListener { _, _ -> true } // Don't allow swiping

        // arrowScroll moves one page toward the given side; with touches consumed above, these
        // buttons are the only way to change pages.
        leftButton.setOnClickListener {
            viewPager.arrowScroll(View.FOCUS_LEFT)
        }
        rightButton.setOnClickListener {
            viewPager.arrowScroll(View.FOCUS_RIGHT)
        }
    }

    fun setOnItemSelectedListener(listener: MonthSelectedListener) {
        selectedListener = listener
    }

    /**
     * Reads the page in view, so right after construction it gives the current month even if no
     * listener was set; the values are epoch seconds in the default time zone.
     */
    fun getSelectedMonthInterval(): Pair<Long, Long> {
        val item = viewPagerAdapter.getItem(viewPager.currentItem)
        return Pair(item.startDate, item.endDate)
    }

    /**
     * Holds a fixed list of MonthElement built in init; each page view is inflated on demand and
     * removed when the pager discards it.
     */
    private inner class MonthPickerAdapter(private val colorStateList: ColorStateList?) :
        PagerAdapter() {
        private val dataSet: ArrayList<MonthElement> = ArrayList()
        /**
         * Month names are Romanian only when the default locale is exactly ro-RO; any other
         * default, including plain ro, falls back to US English.
         */
        private val locale: Locale =
            if (Locale.getDefault() == Locale("ro", "RO")) Locale.getDefault() else Locale.US

        init {
            with(dataSet) {
                clear()
                addAll(getItemsList())
                notifyDataSetChanged()
            }
        }

        /**
         * Inflates a fresh item view on every call and returns the view itself as the page key,
         * which isViewFromObject matches by identity and destroyItem removes.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(container.context)
            val layout =
                inflater.inflate(R.layout.month_picker_item, container, false)

            val item = dataSet[position]
            populate(layout, item)

            container.addView(layout)
            return layout
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return `object` === view
        }

        override fun getCount(): Int {
            return dataSet.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        fun getItem(position: Int): MonthElement {
            return dataSet[position]
        }

        private fun populate(view: View, item: MonthElement) {
            val monthTv = view.findViewById<TextView>(R.id.monthTv)
            monthTv.text = item.name
            monthTv.setTextColor(colorStateList)
        }

        private fun getItemsList(): List<MonthElement> {
            val list: MutableList<MonthElement> = mutableListOf()
            // Counts down so the list runs oldest first: index 0 is six months back and index 6 is
            // this month, and in February 2024, i = 6 gives August 2023.
            for (i in 6 downTo 0) {
                val current = Calendar.getInstance()
                // add carries across years and clamps the day to the target month's length, e.g.
                // 31 March 2024 minus one month is 29 February, so no month is skipped.
                current.add(Calendar.MONTH, i * -1)

                val localeMonthInterval = getMonthInterval(current)
                list.add(
                    MonthElement(
                        getMonthString(current),
                        localeMonthInterval.first,
                        localeMonthInterval.second
                    )
                )
            }

            return list
        }

        /**
         * @param [calendar] Calendar object (usually the current one)
         * Used to return the upper-cased month/year string (ex: JANUARY 2019)
         */
        fun getMonthString(calendar: Calendar): String {
            // MONTH is zero-based, which matches the index into DateFormatSymbols.months, e.g. 0
            // is January.
            val monthNumber = calendar.get(Calendar.MONTH)
            val year = calendar.get(Calendar.YEAR)

            // Both halves are upper-cased with Locale.ROOT, so the whole name ends up in capitals
            // whatever the display locale.
            val first =
                DateFormatSymbols(locale).months[monthNumber].substring(0, 1).uppercase(Locale.ROOT)
            val rest =
                DateFormatSymbols(locale).months[monthNumber].substring(1).uppercase(Locale.ROOT)
            return "$first$rest $year"
        }

        /**
         * @param [calendar] Calendar object (usually the current one)
         * Used to return the first and last second (as epoch seconds) of the calendar's month
         */
        fun getMonthInterval(calendar: Calendar): Pair<Long, Long> {
            // Fresh instances start at the present time in the default time zone; copying year,
            // month and day first fixes which month the actual minimum and maximum below are taken
            // from.
            val startDate = Calendar.getInstance()
            startDate.set(Calendar.YEAR, calendar.get(Calendar.YEAR))
            startDate.set(Calendar.MONTH, calendar.get(Calendar.MONTH))
            startDate.set(Calendar.DATE, calendar.get(Calendar.DATE))

            val endDate = Calendar.getInstance()
            endDate.set(Calendar.YEAR, calendar.get(Calendar.YEAR))
            endDate.set(Calendar.MONTH, calendar.get(Calendar.MONTH))
            endDate.set(Calendar.DATE, calendar.get(Calendar.DATE))

            // The actual minimum day and zeroed clock fields give the month's first second;
            // milliseconds keep their current value, but the division below drops them.
            startDate.set(Calendar.DATE, startDate.getActualMinimum(Calendar.DATE))
            startDate.set(Calendar.HOUR_OF_DAY, startDate.getActualMinimum(Calendar.HOUR_OF_DAY))
            startDate.set(Calendar.MINUTE, startDate.getActualMinimum(Calendar.MINUTE))
            startDate.set(Calendar.SECOND, startDate.getActualMinimum(Calendar.SECOND))

            // getActualMaximum follows the month, so February 2024 ends on day 29 at 23:59:59.
            endDate.set(Calendar.DATE, endDate.getActualMaximum(Calendar.DATE))
            endDate.set(Calendar.HOUR_OF_DAY, endDate.getActualMaximum(Calendar.HOUR_OF_DAY))
            endDate.set(Calendar.MINUTE, endDate.getActualMaximum(Calendar.MINUTE))
            endDate.set(Calendar.SECOND, endDate.getActualMaximum(Calendar.SECOND))

            // Integer division truncates milliseconds, e.g. 1 March 2024 00:00:00.734 becomes
            // 1709251200 when the default zone is UTC.
            return Pair(startDate.timeInMillis / 1000, endDate.timeInMillis / 1000)
        }
    }

    /**
     * With the defaults used in init, pages get no side padding and a scale of 1.0 raised to
     * |position|, which is 1, so neighbours stay full size; a factor of 0.8 would shrink a page
     * one position away to 0.8.
     */
    private fun ViewPager.setPageTransformerAndProperties(
        pageVisibleWidth: Int = 0,
        scaleFactor: Double = 1.0
    ) {
        this.setPageTransformer(
            false
        ) { page, position ->
            val scale = scaleFactor.pow(abs(position).toDouble()).toFloat()
            page.scaleX = scale
            page.scaleY = scale
        }

        // Fake-drag by one pixel shortly after setup, once the adapter has items
        Handler(Looper.getMainLooper()).postDelayed({
            // The runnable runs on the main looper after 100 ms, after init has set the adapter,
            // and the one-pixel drag happens only when there is at least one page.
            adapter?.count.let {
                if (it != null) {
                    if (it > 0) {
                        beginFakeDrag()
                        fakeDragBy(1f)
                        endFakeDrag()
                    }
                }
            }
        }, 100L)

        if (childCount > 0) {
            currentItem = 0
        }

        // With clipping off, neighbouring pages can draw into the side padding set below, which is
        // how pageVisibleWidth lets them peek in; with 0, nothing shows.
        clipToPadding = false
        clipChildren = false

        // Gap of 10 dp between pages, e.g. 30 px at density 3.0.
        pageMargin = ResolutionHelper.transformDpToPx(10, context)

        ResolutionHelper.transformDpToPx(pageVisibleWidth, context).also {
            setPadding(it, 0, it, 0)
        }
    }
}
