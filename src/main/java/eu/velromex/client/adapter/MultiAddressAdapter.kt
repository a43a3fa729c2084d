/*
 * Manages an editable list of trip addresses in a RecyclerView, where a row's position decides its
 * role: the first row is the pickup, the last is the destination, and any rows between are stops.
 * Each row holds an EditText whose focus changes, text edits and drag-handle touches are passed to
 * the four callbacks given to the constructor, and every bind reports whether all addresses are
 * non-empty. The adapter keeps the index of the last focused row, and updateItem writes there, so
 * a row must gain focus before a chosen address is stored. The destination row's add button
 * inserts stops while there are fewer than five rows, and a stop's remove button deletes it while
 * more than two remain. The adapter must be attached to its RecyclerView before the focus methods
 * run, since they find holders through it.
 */
package eu.velromex.client.adapter

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.client.R
import eu.velromex.client.databinding.MultiAddressItemBinding
import eu.velromex.client.utils.empty
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.AddressType
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.ClickHelper
import eu.velromex.library.utils.UiUtils
import java.util.Collections
import timber.log.Timber

class MultiAddressAdapter(
    var onFocusChangeListener: (position: Int, addressType: AddressType) -> Unit,
    var textChangedListener: (text: Pair<AddressType, String>) -> Unit,
    var startDragging: (viewHolder: RecyclerView.ViewHolder) -> Unit,
    var allAddressesValid: (valid: Boolean) -> Unit,
) : RecyclerView.Adapter<MultiAddressAdapter.AddressViewHolder>() {

    /**
     * Index of the row that last gained focus; updateItem replaces the address there, and bind
     * requests focus again on this row after each refresh. It starts at 0, the pickup row.
     */
    private var currentAddressInputFocus = 0
    private var items: MutableList<Address> = mutableListOf()
    /**
     * Assigned in onAttachedToRecyclerView; until then focusItem and focusFirstEmptyElement have
     * no view to search.
     */
    private lateinit var mRecyclerView: RecyclerView

    init {
        // Ids from getItemId are not treated as stable, so rows are matched by position alone.
        this.setHasStableIds(false)
    }

    /**
     * Appends each address not already present by equals, keeping input order, and returns true if
     * at least one was appended. For a list [A] and input [A, B, B], only one B is added because
     * contains sees the first copy. Null returns false with no refresh. Address types are not
     * reassigned here.
     */
    fun addItems(addresses: List<Address>?): Boolean {
        var added = false
        if (addresses == null) {
            return added;
        }
        for (address in addresses) {
            if (!this.items.contains(address)) {
                this.items.add(address)
                added = true
            }
        }
        // Refreshes even when nothing was appended.
        this.notifyDataSetChanged()
        return added
    }

    /**
     * Returns a new list, so the caller can change it without changing the adapter's rows; the
     * Address objects themselves are shared.
     */
    fun getItems(): ArrayList<Address> {
        return ArrayList(items)
    }

    fun getItem(position: Int): Address {
        return items[position]
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Called step by step while dragging; a negative index, such as RecyclerView.NO_POSITION, is
     * ignored. Address types stay stale until onMoveEnd.
     */
    fun moveItem(from: Int, to: Int) {
        if (from >= 0 && to >= 0) {
            Collections.swap(items, from, to)
            notifyItemMoved(from, to)
        }
    }

    /**
     * After a drag, each address takes the type of its final position; with three rows this gives
     * PICKUP, STOP1, DESTINATION.
     */
    fun onMoveEnd() {
        for ((index, value) in this.items.withIndex()) {
            value.addressType = getAddressType(index)
        }
        notifyDataSetChanged()
    }

    fun updateItem(address: Address) {
        // Stores a copy whose type comes from the focused row's position, so the type carried by
        // the incoming address is replaced.
        items[currentAddressInputFocus] = address.copy().apply { addressType = getAddressType(currentAddressInputFocus) }
        notifyItemChanged(currentAddressInputFocus)
    }

    fun focusItem(position: Int) {
        try {
            // The cast throws when no holder is bound at that position, and the catch below only
            // logs it.
            val item = mRecyclerView.findViewHolderForAdapterPosition(position) as AddressViewHolder
            item.focus()
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * Rows without a bound holder, e.g. off screen, are skipped.
     */
    fun focusFirstEmptyElement() {
        for (position in 0 until this.itemCount) {
            val item = mRecyclerView.findViewHolderForAdapterPosition(position) as? AddressViewHolder ?: continue
            // Emptiness is read from the row's text field, not from the stored Address.
            if (item.isEmpty()) {
                item.focus()
                return
            }
        }
    }


    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long {
        return items[position].hashCode().toLong()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.mRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val binding = MultiAddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        val holder = AddressViewHolder(binding)
        // The forwarding text watcher is added once per holder here rather than in bind.
        holder.setTextListener()
        return holder
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        holder.bind(items[position], position)
        // Validity is recomputed over the whole list on every bind.
        allAddressesValid(items.all { !it.empty() })
    }

    /**
     * The last-index check runs before the checks for 1 and 2: with two rows, position 1 is
     * DESTINATION; with three rows, position 2 is DESTINATION and 1 is STOP1. Position 3 in a
     * five-row list is STOP3.
     */
    private fun getAddressType(position: Int): AddressType {
        return when {
            position == 0 -> AddressType.PICKUP
            position == this.itemCount - 1 -> AddressType.DESTINATION
            position == 1 -> AddressType.STOP1
            position == 2 -> AddressType.STOP2
            else -> AddressType.STOP3
        }
    }

    inner class AddressViewHolder(val binding: MultiAddressItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Role from the most recent bind; it stays null before the first bind, which keeps the
         * forwarding watcher silent.
         */
        private var addressType: AddressType? = null

        fun bind(address: Address, position: Int) {
            this.addressType = getAddressType(position)
            // Drops any old focus before rebinding; focus is requested again further down if this
            // row is the tracked one.
            binding.addressEditText.clearFocus()
            val drawable = when (this.addressType) {
                AddressType.PICKUP -> {
                    binding.addressEditText.hint = ContextCompat.getString(binding.root.context, R.string.hint_pickup)
                    // INVISIBLE keeps the buttons' space in the layout, so the pickup row stays
                    // aligned with the others.
                    binding.layoutAddRemoveButtons.visibility = View.INVISIBLE
                    R.drawable.ic_location_start
                }
                AddressType.DESTINATION -> {
                    binding.addressEditText.hint = ContextCompat.getString(binding.root.context, R.string.hint_destination)
                    binding.btnAdd.visibility = View.VISIBLE
                    binding.btnAdd.setOnClickListener {
                        ClickHelper.executeClickHandler("MultiAddressAdapter%add${position}") {
                            // The new empty stop goes in at the destination's position, pushing
                            // the destination down. With three rows, tapping add at position 2
                            // inserts a STOP2 there, and the destination moves to 3.
                            if (this@MultiAddressAdapter.itemCount < 5) {
                                val newAddress = Address.emptyAddress(getNewAddressType())
                                this@MultiAddressAdapter.items.add(position, newAddress)
                                this@MultiAddressAdapter.notifyDataSetChanged()
                                // The 200 ms delay lets the refresh create a holder at the new
                                // position before focusItem looks for it.
                                val handler = Handler(Looper.getMainLooper())
                                handler.postDelayed({
                                    this@MultiAddressAdapter.focusItem(position)
                                }, 200)
                            }
                        }
                    }
                    binding.btnRemove.visibility = View.GONE
                    // The button area is hidden once there are five rows.
                    binding.layoutAddRemoveButtons.visibility =
                        if (this@MultiAddressAdapter.itemCount != 5) View.VISIBLE else View.INVISIBLE
                    R.drawable.ic_location_stop
                }
                else -> {
                    binding.addressEditText.hint = when (position) {
                        1 -> ContextCompat.getString(binding.root.context, R.string.hint_stop_first)
                        2 -> ContextCompat.getString(binding.root.context, R.string.hint_stop_second)
                        else -> ContextCompat.getString(binding.root.context, R.string.hint_stop_third)
                    }
                    binding.btnAdd.visibility = View.GONE
                    binding.btnRemove.visibility = View.VISIBLE
                    binding.btnRemove.setOnClickListener {
                        ClickHelper.executeClickHandler("MultiAddressAdapter%remove${position}") {
                            // If the removed row was above the focused row, the focus index moves
                            // down by one so it still points to the same address.
                            if (this@MultiAddressAdapter.itemCount > 2) {
                                this@MultiAddressAdapter.items.removeAt(position)
                                if (this@MultiAddressAdapter.currentAddressInputFocus > position) {
                                    this@MultiAddressAdapter.currentAddressInputFocus--
                                }
                                this@MultiAddressAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                    binding.layoutAddRemoveButtons.visibility = View.VISIBLE
                    R.drawable.ic_location_pause
                }
            }
            binding.addressEditText.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
            // Shows the right-hand clear icon only while the field has non-blank text.
            binding.addressEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    Logger.d("[onTextChanged] filterText $s")
                }

                override fun afterTextChanged(s: Editable) {
                    if (s.isBlank()) {
                        binding.addressEditText.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
                    } else {
                        binding.addressEditText.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, R.drawable.ic_close, 0)
                    }
                }
            })
            // Returns false in both branches, so the EditText still handles the touch itself.
            binding.addressEditText.setOnTouchListener { _, motionEvent ->
                if (binding.addressEditText.text.isEmpty()) {
                    binding.addressEditText.requestFocus()
                    UiUtils.showKbd(binding.root.context, binding.addressEditText)
                    false
                } else {
                    if (motionEvent.action == MotionEvent.ACTION_UP) {
                        // A tap on the right-hand clear icon empties the field
                        if (motionEvent.rawX >= (binding.addressEditText.right - binding.addressEditText.totalPaddingRight)) {
                            binding.addressEditText.setText("")
                        }
                        binding.addressEditText.requestFocus()
                        UiUtils.showKbd(binding.root.context, binding.addressEditText)
                    }
                    false
                }
            }
            // An address with establishment "Hall" and address "Main 1" shows "Hall, Main 1".
            binding.addressEditText.setText(if (!address.establishment.isNullOrBlank()) {
                address.establishment + ", " + address.address
            } else {
                address.address
            })
            binding.addressEditText.setOnFocusChangeListener { view, focus ->
                if (focus) {
                    this@MultiAddressAdapter.currentAddressInputFocus = position
                    // addressType was assigned at the start of bind, so it is set by the time this
                    // listener fires.
                    this@MultiAddressAdapter.onFocusChangeListener(position, addressType!!)
                } else {
                    (view as EditText).setSelection(0, 0)
                }
            }
            // Restores focus to the tracked row after a data refresh.
            if (position == this@MultiAddressAdapter.currentAddressInputFocus) {
                binding.addressEditText.requestFocus()
            }
            // Dragging starts on touch-down of the handle; returning true consumes the whole
            // gesture.
            binding.btnDrag.setOnTouchListener { _, e ->
                if (e.actionMasked == MotionEvent.ACTION_DOWN) {
                    this@MultiAddressAdapter.startDragging(this)
                }
                true
            }
        }

        fun setTextListener() {
            binding.addressEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Text is forwarded only while the field has focus, so the setText in bind,
                    // which runs after clearFocus, is not reported as user input.
                    if (binding.addressEditText.hasFocus() && addressType != null) {
                        this@MultiAddressAdapter.textChangedListener(Pair(addressType!!, s.toString()))
                    }
                }

                override fun afterTextChanged(editable: Editable) {}
            })
        }

        fun focus() {
            binding.addressEditText.requestFocus()
            UiUtils.showKbd(binding.root.context, binding.addressEditText)
        }

        fun isEmpty(): Boolean {
            return binding.addressEditText.text.isEmpty()
        }

        /**
         * Picks the type from the row count before insertion: two rows give STOP1, three give
         * STOP2, four give STOP3.
         */
        fun getNewAddressType(): AddressType {
            return when (this@MultiAddressAdapter.itemCount) {
                3 -> AddressType.STOP2
                4 -> AddressType.STOP3
                else -> AddressType.STOP1
            }
        }
    }
}
