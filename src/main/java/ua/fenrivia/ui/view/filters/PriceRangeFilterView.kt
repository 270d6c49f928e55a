/*
 * Compound view that keeps a two-thumb range seekbar and two numeric text inputs showing the same
 * price range, and reports the selection to a single listener with each value multiplied by 100.
 * setPriceRange sets the bounds and installs the text watchers, and setCurrentPrice places the
 * thumbs; both re-register the seekbar listeners. Dragging rewrites the inputs at once. Typing is
 * debounced for 1.5 s, checked against the other end and the bounds, then moves the thumbs and
 * queues a notification one second later through postInputUpdate. setPriceRange must run before
 * any drag, because the drag handler uses the lateinit watchers it creates.
 */
package ua.fenrivia.ui.view.filters

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import ua.fenrivia.R

class PriceRangeFilterView : RelativeLayout {

    /**
     * Current selection in seekbar units; the ×100 scaling is applied only when a value is
     * reported.
     */
    private var minPriceValue: Int = 0
    private var maxPriceValue: Int = 0

    /**
     * Held true while one widget is being written from the other; while it is set, drags leave the
     * inputs alone and typed values are dropped.
     */
    var lockMinMax = false

    /**
     * Bounds from setPriceRange; the min input is checked against the lower bound and the max
     * input against the upper bound.
     */
    private var minAvailablePrice: Int = 0
    private var maxAvailablePrice: Int = 0
    private lateinit var minPriceTextListener: MinPriceTextChangeListener
    private lateinit var maxPriceTextListener: MaxPriceTextChangeListener
    /**
     * Created in setupView with the no-argument Handler, so it posts to the Looper of the thread
     * that builds the view.
     */
    private lateinit var updatesPostHandler: Handler

    private var onPriceRangeChangeListener: OnPriceRangeChangeListener? = null
    /**
     * Built on the first postInputUpdate call and reused afterwards, so removeCallbacks can find
     * the pending post.
     */
    private var updateRunnable: Runnable? = null

    constructor(context: Context) : super(context) {
        setupView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupView(context)
    }

    fun setFilterName(name: String) {
        this.findViewById<TextView>(R.id.filterName).text = name
    }

    fun setPriceRange(range: Pair<Int, Int>) {
        // The watchers of an earlier range come off, so neither code nor typing reaches them.
        if (::minPriceTextListener.isInitialized) this.findViewById<EditText>(R.id.minPriceInput).removeTextChangedListener(minPriceTextListener)
        if (::maxPriceTextListener.isInitialized) this.findViewById<EditText>(R.id.maxPriceInput).removeTextChangedListener(maxPriceTextListener)
        // Both texts are set while no watchers are attached, so this programmatic text does not
        // start a debounce timer.
        minAvailablePrice = range.first
        maxAvailablePrice = range.second
        this.findViewById<EditText>(R.id.minPriceInput).setText("${range.first}")
        this.findViewById<EditText>(R.id.maxPriceInput).setText("${range.second}")

        minPriceTextListener = MinPriceTextChangeListener()
        maxPriceTextListener = MaxPriceTextChangeListener()
        this.findViewById<EditText>(R.id.minPriceInput).addTextChangedListener(minPriceTextListener)
        this.findViewById<EditText>(R.id.maxPriceInput).addTextChangedListener(maxPriceTextListener)

        // For a range of (10, 500), the thumbs are limited to 10f..500f.
        this.findViewById<CrystalRangeSeekbar>(R.id.priceSelectionSeekBar).setMinValue(minAvailablePrice.toFloat())
        this.findViewById<CrystalRangeSeekbar>(R.id.priceSelectionSeekBar).setMaxValue(maxAvailablePrice.toFloat())
        setRangeListeners()
    }

    private fun setRangeListeners() {
        // Fires when a thumb is released and reports at once, with no handler delay; a release at
        // 25.7 and 300.2 truncates to 25 and 300 and reports (2500, 30000).
        this.findViewById<CrystalRangeSeekbar>(R.id.priceSelectionSeekBar).setOnRangeSeekbarFinalValueListener { minValue, maxValue ->
            minPriceValue = minValue.toInt()
            maxPriceValue = maxValue.toInt()
            onPriceRangeChangeListener?.onPriceRangeChanged(
                Pair(minPriceValue * 100, maxPriceValue * 100)
            )
        }

        // Fires continuously while dragging; each watcher is detached around its setText so that
        // the rewrite does not start a timer that would push the value back into the seekbar.
        this.findViewById<CrystalRangeSeekbar>(R.id.priceSelectionSeekBar).setOnRangeSeekbarChangeListener { minValue, maxValue ->
            if (lockMinMax.not()) {
                lockMinMax = true
                this.findViewById<EditText>(R.id.minPriceInput).removeTextChangedListener(minPriceTextListener)
                this.findViewById<EditText>(R.id.minPriceInput).setText("${minValue.toInt()}")
                this.findViewById<EditText>(R.id.minPriceInput).addTextChangedListener(minPriceTextListener)
                this.findViewById<EditText>(R.id.maxPriceInput).removeTextChangedListener(maxPriceTextListener)
                this.findViewById<EditText>(R.id.maxPriceInput).setText("${maxValue.toInt()}")
                this.findViewById<EditText>(R.id.maxPriceInput).addTextChangedListener(maxPriceTextListener)
                lockMinMax = false
            }
        }
    }

    /**
     * Moves only the thumbs and the stored selection and sends no notification; the inputs change
     * only if the seekbar's change listener fires.
     */
    fun setCurrentPrice(range: Pair<Int, Int>) {
        minPriceValue = range.first
        maxPriceValue = range.second

        this.findViewById<CrystalRangeSeekbar>(R.id.priceSelectionSeekBar).setMinStartValue(range.first.toFloat())
        this.findViewById<CrystalRangeSeekbar>(R.id.priceSelectionSeekBar).setMaxStartValue(range.second.toFloat())
        this.findViewById<CrystalRangeSeekbar>(R.id.priceSelectionSeekBar).apply()

        // The setOn… calls replace the previous listeners, so calling this again does not stack
        // them.
        setRangeListeners()
    }

    fun setPriceRangeChangeListener(listener: OnPriceRangeChangeListener) {
        onPriceRangeChangeListener = listener
    }

    private fun setupView(context: Context) {
        updatesPostHandler = Handler()
        View.inflate(context, R.layout.price_filter_view_layout, this)
    }

    // Reschedules the range change notification so that only the last input within a second is reported
    internal fun postInputUpdate() {
        updateRunnable?.let {
            updatesPostHandler.removeCallbacks(it)
        } ?: run {
            // The runnable reads minPriceValue and maxPriceValue when it runs, so it reports the
            // latest values rather than those present when it was posted.
            updateRunnable = Runnable {
                onPriceRangeChangeListener?.onPriceRangeChanged(
                    Pair(minPriceValue * 100, maxPriceValue * 100)
                )
            }
        }

        // Two calls 400 ms apart leave one post, which runs 1000 ms after the second call, at 1400
        // ms.
        updateRunnable?.let {
            updatesPostHandler.postDelayed(it, 1000)
        }
    }

    interface OnPriceRangeChangeListener {
        fun onPriceRangeChanged(priceRange: Pair<Int, Int>)
    }

    inner class MinPriceTextChangeListener : TextWatcher {

        /**
         * Holds one pending timer per watcher; each keystroke cancels it and starts a new one.
         */
        var timer: CountDownTimer? = null

        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            timer?.cancel()
            // onTick does nothing, so only onFinish matters, and it runs once 1500 ms after the
            // last keystroke; typing "1", "2", "0" quickly is checked once, as 120.
            timer = object : CountDownTimer(1500, 1000) {
                override fun onFinish() {
                    // Empty text, or text that toIntOrNull rejects (such as a number too large for
                    // Int), is skipped; the field keeps what was typed and the seekbar does not
                    // move.
                    if (s!!.isNotEmpty()) {
                        s.toString().toIntOrNull()?.let { newPrice ->
                            if ((minAvailablePrice..maxPriceValue).contains(newPrice) && lockMinMax.not()) {
                                // The accepted range is minAvailablePrice..maxPriceValue,
                                // inclusive, so the minimum can never pass the current maximum;
                                // with bounds 10..500 and a max of 300, 5 and 301 are rejected,
                                // while 10 and 300 are accepted.
                                lockMinMax = true
                                minPriceValue = newPrice
                                // Both watchers are removed and lockMinMax is set while the thumbs
                                // move, so neither the seekbar change listener nor a new timer
                                // echoes the value back.
                                this@PriceRangeFilterView.findViewById<EditText>(R.id.minPriceInput).removeTextChangedListener(minPriceTextListener)
                                this@PriceRangeFilterView.findViewById<EditText>(R.id.maxPriceInput).removeTextChangedListener(maxPriceTextListener)
                                this@PriceRangeFilterView.findViewById<CrystalRangeSeekbar>(R.id.priceSelectionSeekBar).setMaxStartValue(maxPriceValue.toFloat())
                                this@PriceRangeFilterView.findViewById<CrystalRangeSeekbar>(R.id.priceSelectionSeekBar).setMinStartValue(newPrice.toFloat())
                                this@PriceRangeFilterView.findViewById<CrystalRangeSeekbar>(R.id.priceSelectionSeekBar).apply()
                                this@PriceRangeFilterView.findViewById<EditText>(R.id.minPriceInput).addTextChangedListener(minPriceTextListener)
                                this@PriceRangeFilterView.findViewById<EditText>(R.id.maxPriceInput).addTextChangedListener(maxPriceTextListener)
                                lockMinMax = false
                                // The notification is queued with a delay instead of sent at once,
                                // so a further edit within a second replaces it.
                                postInputUpdate()
                            }
                        }
                    }
                }

                override fun onTick(millisUntilFinished: Long) {

                }

            }
            timer?.start()
        }
    }

    /**
     * Mirrors the min watcher, but accepts values in minPriceValue..maxAvailablePrice and updates
     * maxPriceValue.
     */
    inner class MaxPriceTextChangeListener : TextWatcher {

        var timer: CountDownTimer? = null

        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            timer?.cancel()
            timer = object : CountDownTimer(1500, 1000) {
                override fun onFinish() {
                    if (s!!.isNotEmpty()) {
                        s.toString().toIntOrNull()?.let { newPrice ->
                            if ((minPriceValue..maxAvailablePrice).contains(newPrice) && lockMinMax.not()) {
                                // With a min of 50 and an upper bound of 500, typing 40 is
                                // ignored, while 50 through 500 moves the upper thumb.
                                lockMinMax = true
                                maxPriceValue = newPrice
                                this@PriceRangeFilterView.findViewById<EditText>(R.id.minPriceInput).removeTextChangedListener(minPriceTextListener)
                                this@PriceRangeFilterView.findViewById<EditText>(R.id.maxPriceInput).removeTextChangedListener(maxPriceTextListener)
                                // The unchanged minimum is set again before apply() so both start
                                // values are in place when the thumbs are redrawn.
                                this@PriceRangeFilterView.findViewById<CrystalRangeSeekbar>(R.id.priceSelectionSeekBar).setMinStartValue(minPriceValue.toFloat())
                                this@PriceRangeFilterView.findViewById<CrystalRangeSeekbar>(R.id.priceSelectionSeekBar).setMaxStartValue(newPrice.toFloat())
                                this@PriceRangeFilterView.findViewById<CrystalRangeSeekbar>(R.id.priceSelectionSeekBar).apply()
                                this@PriceRangeFilterView.findViewById<EditText>(R.id.minPriceInput).addTextChangedListener(minPriceTextListener)
                                this@PriceRangeFilterView.findViewById<EditText>(R.id.maxPriceInput).addTextChangedListener(maxPriceTextListener)
                                lockMinMax = false
                                // This shares the single runnable with the min watcher, so an edit
                                // to either end resets the same one-second wait.
                                postInputUpdate()
                            }
                        }
                    }
                }

                override fun onTick(millisUntilFinished: Long) {

                }

            }
            timer?.start()
        }
    }
}
