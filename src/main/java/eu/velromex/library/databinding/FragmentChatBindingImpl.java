/*
 * Binds the chat fragment layout to a ChatViewModel. Four LiveData values from the model drive the
 * message field's text, the swap between the chat list and the shimmer, and the suggestion panel.
 * Edits in the message field flow back into the model's text LiveData. setViewModel, invalidateAll
 * and onFieldChange record changes as bits in mDirtyFlags, and each of them asks for a rebind;
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. A send button click travels through mCallback1 into _internalCallbackOnClick, which
 * calls the model's send action.
 */
package eu.velromex.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;

import eu.velromex.library.BR;
import eu.velromex.library.R;

@SuppressWarnings("unchecked")
public class FragmentChatBindingImpl extends FragmentChatBinding  implements eu.velromex.library.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are declared, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 25 to 34 of the bindings array, which the constructor then casts to
     * the typed view fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 25);
        sViewsWithIds.put(R.id.fragment_toolbar, 26);
        sViewsWithIds.put(R.id.client_layout, 27);
        sViewsWithIds.put(R.id.client_image, 28);
        sViewsWithIds.put(R.id.client_name, 29);
        sViewsWithIds.put(R.id.description, 30);
        sViewsWithIds.put(R.id.snackbar_below_toolbar, 31);
        sViewsWithIds.put(R.id.suggestions_title, 32);
        sViewsWithIds.put(R.id.chat_suggestions_list, 33);
        sViewsWithIds.put(R.id.input_layout, 34);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Bindings for the shimmer's placeholder chat bubbles; each is null when its view was not
     * found in the layout.
     */
    @Nullable
    private final eu.velromex.library.databinding.ChatReceivedItemPlaceholderBinding mboundView41;
    @Nullable
    private final eu.velromex.library.databinding.ChatReceivedItemPlaceholderBinding mboundView410;
    @Nullable
    private final eu.velromex.library.databinding.ChatReceivedItemPlaceholderBinding mboundView411;
    @Nullable
    private final eu.velromex.library.databinding.ChatSentItemPlaceholderBinding mboundView412;
    @Nullable
    private final eu.velromex.library.databinding.ChatReceivedItemPlaceholderBinding mboundView413;
    @Nullable
    private final eu.velromex.library.databinding.ChatReceivedItemPlaceholderBinding mboundView414;
    @Nullable
    private final eu.velromex.library.databinding.ChatSentItemPlaceholderBinding mboundView415;
    @Nullable
    private final eu.velromex.library.databinding.ChatReceivedItemPlaceholderBinding mboundView416;
    @Nullable
    private final eu.velromex.library.databinding.ChatSentItemPlaceholderBinding mboundView417;
    @Nullable
    private final eu.velromex.library.databinding.ChatReceivedItemPlaceholderBinding mboundView418;
    @Nullable
    private final eu.velromex.library.databinding.ChatReceivedItemPlaceholderBinding mboundView42;
    @Nullable
    private final eu.velromex.library.databinding.ChatSentItemPlaceholderBinding mboundView43;
    @Nullable
    private final eu.velromex.library.databinding.ChatReceivedItemPlaceholderBinding mboundView44;
    @Nullable
    private final eu.velromex.library.databinding.ChatReceivedItemPlaceholderBinding mboundView45;
    @Nullable
    private final eu.velromex.library.databinding.ChatSentItemPlaceholderBinding mboundView46;
    @Nullable
    private final eu.velromex.library.databinding.ChatSentItemPlaceholderBinding mboundView47;
    @Nullable
    private final eu.velromex.library.databinding.ChatReceivedItemPlaceholderBinding mboundView48;
    @Nullable
    private final eu.velromex.library.databinding.ChatSentItemPlaceholderBinding mboundView49;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener chatInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after the user edits chatInput and copies the field's current text into
        // viewModel.chatMessageText. It does nothing when the view model or its LiveData is null.
        // The resulting LiveData change comes back through onFieldChange slot 0.
        @Override
        public void onChange() {
            // Inverse of viewModel.chatMessageText.get()
            //         is eu.velromex.library.widget.chat.ChatViewModel.getChatMessageText()
            String viewModelChatMessageText = null;
            // viewModel.chatMessageText.get()
            viewModelChatMessageText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(chatInput);
            // viewModel.chatMessageText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelChatMessageText1 = null;
            // viewModel
            eu.velromex.library.widget.chat.ChatViewModel viewModel = mViewModel;
            // viewModel.chatMessageText != null
            boolean viewModelChatMessageTextViewModelNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The model is read once into a local, so the null checks and the write all use
                // the same instance.
                viewModelChatMessageText1 = viewModel.getChatMessageText();

                viewModelChatMessageTextViewModelNull = (viewModelChatMessageText1) != (null);
                if (viewModelChatMessageTextViewModelNull) {




                    // setValue is the main-thread setter of MutableLiveData, so this must run
                    // where the text watcher fires.
                    viewModelChatMessageText1.setValue(((java.lang.String) viewModelChatMessageText));
                }
            }
        }
    };

    /**
     * Bit 0x1 marks chatMessageText, 0x2 liveChatListShimmer, 0x4 keyboardVisible, 0x8
     * hasChatSuggestions, 0x10 a new view model and 0x20 a full invalidation. Higher bits are only
     * set on the local copy inside executeBindings, to record which branch a condition took. The
     * start value of -1 is replaced with 0x20 by the constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 35-slot array; slots 25 to 34 are the ids registered
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching the LiveData registration slots 0
        // to 3 used in executeBindings.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[25]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.google.android.material.chip.ChipGroup) bindings[33]
            , (android.widget.ImageView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (androidx.appcompat.widget.Toolbar) bindings[26]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (ShimmerFrameLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[32]
            );
        this.buttonSend.setTag(null);
        this.chatInput.setTag(null);
        this.chatList.setTag(null);
        this.mainContainer.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        // A placeholder binding is built only if its slot was filled, so a layout without that
        // view leaves the field null rather than failing.
        this.mboundView41 = (bindings[7] != null) ? eu.velromex.library.databinding.ChatReceivedItemPlaceholderBinding.bind((android.view.View) bindings[7]) : null;
        this.mboundView410 = (bindings[16] != null) ? eu.velromex.library.databinding.ChatReceivedItemPlaceholderBinding.bind((android.view.View) bindings[16]) : null;
        this.mboundView411 = (bindings[17] != null) ? eu.velromex.library.databinding.ChatReceivedItemPlaceholderBinding.bind((android.view.View) bindings[17]) : null;
        this.mboundView412 = (bindings[18] != null) ? eu.velromex.library.databinding.ChatSentItemPlaceholderBinding.bind((android.view.View) bindings[18]) : null;
        this.mboundView413 = (bindings[19] != null) ? eu.velromex.library.databinding.ChatReceivedItemPlaceholderBinding.bind((android.view.View) bindings[19]) : null;
        this.mboundView414 = (bindings[21] != null) ? eu.velromex.library.databinding.ChatReceivedItemPlaceholderBinding.bind((android.view.View) bindings[21]) : null;
        this.mboundView415 = (bindings[20] != null) ? eu.velromex.library.databinding.ChatSentItemPlaceholderBinding.bind((android.view.View) bindings[20]) : null;
        this.mboundView416 = (bindings[22] != null) ? eu.velromex.library.databinding.ChatReceivedItemPlaceholderBinding.bind((android.view.View) bindings[22]) : null;
        this.mboundView417 = (bindings[23] != null) ? eu.velromex.library.databinding.ChatSentItemPlaceholderBinding.bind((android.view.View) bindings[23]) : null;
        this.mboundView418 = (bindings[24] != null) ? eu.velromex.library.databinding.ChatReceivedItemPlaceholderBinding.bind((android.view.View) bindings[24]) : null;
        this.mboundView42 = (bindings[8] != null) ? eu.velromex.library.databinding.ChatReceivedItemPlaceholderBinding.bind((android.view.View) bindings[8]) : null;
        this.mboundView43 = (bindings[9] != null) ? eu.velromex.library.databinding.ChatSentItemPlaceholderBinding.bind((android.view.View) bindings[9]) : null;
        this.mboundView44 = (bindings[10] != null) ? eu.velromex.library.databinding.ChatReceivedItemPlaceholderBinding.bind((android.view.View) bindings[10]) : null;
        this.mboundView45 = (bindings[11] != null) ? eu.velromex.library.databinding.ChatReceivedItemPlaceholderBinding.bind((android.view.View) bindings[11]) : null;
        this.mboundView46 = (bindings[12] != null) ? eu.velromex.library.databinding.ChatSentItemPlaceholderBinding.bind((android.view.View) bindings[12]) : null;
        this.mboundView47 = (bindings[13] != null) ? eu.velromex.library.databinding.ChatSentItemPlaceholderBinding.bind((android.view.View) bindings[13]) : null;
        this.mboundView48 = (bindings[14] != null) ? eu.velromex.library.databinding.ChatReceivedItemPlaceholderBinding.bind((android.view.View) bindings[14]) : null;
        this.mboundView49 = (bindings[15] != null) ? eu.velromex.library.databinding.ChatSentItemPlaceholderBinding.bind((android.view.View) bindings[15]) : null;
        this.shimmerContainer.setTag(null);
        this.suggestionLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new eu.velromex.library.generated.callback.OnClickListener(this, 1);
        // Sets 0x20 and requests the first pass, which attaches the listeners and reads every
        // model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because 0x20 is part of every input
                // mask that executeBindings tests.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, for example after setViewModel or a LiveData change
            // and before executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is handled; any other id returns false and changes nothing. A value of
        // the wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((eu.velromex.library.widget.chat.ChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.velromex.library.widget.chat.ChatViewModel ViewModel) {
        // The field is written outside the lock; the 0x10 bit then makes the next pass reread all
        // four LiveData from the new model and move their observers to it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 text, 1 shimmer, 2
        // keyboard, 3 suggestions. An unknown slot marks nothing and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChatMessageText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLiveChatListShimmer((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelKeyboardVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelHasChatSuggestions((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChatMessageText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelChatMessageText, int fieldId) {
        // Only a whole-value change (BR._all) counts; returning true tells the base class that a
        // rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveChatListShimmer(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLiveChatListShimmer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelKeyboardVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelKeyboardVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasChatSuggestions(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasChatSuggestions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives while the views
        // are being updated sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        eu.velromex.library.widget.chat.ChatViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelChatMessageText = null;
        java.lang.String viewModelChatMessageTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLiveChatListShimmer = null;
        boolean viewModelLiveChatListShimmerGetValue = false;
        int viewModelLiveChatListShimmerViewGONEViewVISIBLE = 0;
        boolean notViewModelLiveChatListShimmerGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHasChatSuggestions = null;
        boolean suggestionsHidden = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelKeyboardVisible = null;
        boolean viewModelKeyboardVisibleGetValue = false;
        boolean suggestionLayoutHidden = true;
        int suggestionLayoutVisibility = 0;

        // 0x3f is the union of the six input bits. The masks below pick which inputs feed each
        // value: 0x31 for the text, 0x32 for the shimmer-driven views and 0x3e for the suggestion
        // panel. For example, a keyboardVisible change alone (0x4) skips the text read and the
        // chat list update but still recomputes the panel.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.chatMessageText
                    viewModelChatMessageText = (viewModel != null) ? viewModel.getChatMessageText() : null;
                    // Re-registering slot 0 points the observer at the LiveData the current model
                    // returns.
                    updateLiveDataRegistration(0, viewModelChatMessageText);


                    if (viewModelChatMessageText != null) {
                        // read viewModel.chatMessageText.getValue()
                        viewModelChatMessageTextGetValue = viewModelChatMessageText.getValue();
                    }
            }
            // The shimmer value feeds both the chat list (0x32) and the suggestion panel (0x3e),
            // so any bit in 0x3e forces this read; a null LiveData or value unboxes to false.
            if ((dirtyFlags & 0x3eL) != 0) {

                    // read viewModel.liveChatListShimmer
                    viewModelLiveChatListShimmer = (viewModel != null) ? viewModel.getLiveChatListShimmer() : null;
                    updateLiveDataRegistration(1, viewModelLiveChatListShimmer);


                    // read viewModel.liveChatListShimmer.getValue()
                    viewModelLiveChatListShimmerGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelLiveChatListShimmer != null) ? viewModelLiveChatListShimmer.getValue() : null);
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelLiveChatListShimmerGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // 0x400 means the shimmer value was false; it is the condition that lets the
                // suggestion read below run.
                if((dirtyFlags & 0x3eL) != 0) {
                    if(viewModelLiveChatListShimmerGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x32L) != 0) {

                    // read viewModel.liveChatListShimmer.getValue() ? View.GONE : View.VISIBLE
                    viewModelLiveChatListShimmerViewGONEViewVISIBLE = viewModelLiveChatListShimmerGetValue ? View.GONE : View.VISIBLE;
                    // read !viewModel.liveChatListShimmer.getValue()
                    notViewModelLiveChatListShimmerGetValue = !viewModelLiveChatListShimmerGetValue;
                }
            }
        }
        // hasChatSuggestions is read, and its observer registered in slot 3, only when the shimmer
        // was false, matching the short-circuit of shimmer || !hasChatSuggestions. A null value
        // unboxes to false, which hides the suggestions.
        if ((dirtyFlags & 0x400L) != 0) {

                // read viewModel.hasChatSuggestions
                viewModelHasChatSuggestions = (viewModel != null) ? viewModel.getHasChatSuggestions() : null;
                updateLiveDataRegistration(3, viewModelHasChatSuggestions);


                // read !viewModel.hasChatSuggestions.getValue()
                suggestionsHidden = !androidx.databinding.ViewDataBinding.safeUnbox((viewModelHasChatSuggestions != null) ? viewModelHasChatSuggestions.getValue() : null);
        }
        if ((dirtyFlags & 0x3eL) != 0) {

                // read viewModel.liveChatListShimmer.getValue() || !viewModel.hasChatSuggestions.getValue()
                if (viewModelLiveChatListShimmerGetValue) {
                    // A running shimmer hides the suggestions whatever hasChatSuggestions holds.
                    suggestionsHidden = true;
                }
            if((dirtyFlags & 0x3eL) != 0) {
                if(suggestionsHidden) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        else {
            suggestionsHidden = false;
        }
        // keyboardVisible is read and registered in slot 2 only when 0x40 was set, that is when
        // the suggestions are not already hidden.
        if ((dirtyFlags & 0x40L) != 0) {

                // read viewModel.keyboardVisible
                viewModelKeyboardVisible = (viewModel != null) ? viewModel.getKeyboardVisible() : null;
                updateLiveDataRegistration(2, viewModelKeyboardVisible);


                // read viewModel.keyboardVisible.getValue()
                viewModelKeyboardVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelKeyboardVisible != null) ? viewModelKeyboardVisible.getValue() : null);
        }
        if ((dirtyFlags & 0x3eL) != 0) {

                // suggestions show only once the list is loaded, suggestions exist and the keyboard is hidden
                if (!suggestionsHidden) {
                    // Example: shimmer false, hasChatSuggestions true and keyboardVisible false
                    // give suggestionsHidden false, then this false, so the panel is VISIBLE. If
                    // the keyboard then shows, bit 0x4 recomputes this as true and the panel goes
                    // GONE. When suggestionsHidden is true the initial true stands.
                    suggestionLayoutHidden = viewModelKeyboardVisibleGetValue;
                }
            if((dirtyFlags & 0x3eL) != 0) {
                if(suggestionLayoutHidden) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                suggestionLayoutVisibility = suggestionLayoutHidden ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // The click listener and the text watcher are installed only on a full invalidation
            // (0x20), which the constructor triggers, so replacing the view model does not
            // reattach them.
            this.buttonSend.setOnClickListener(mCallback1);
            // Only the attribute-changed hook is given, which pushes each edit back into the
            // model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.chatInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, chatInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // While the shimmer runs, the input is disabled and the chat list is GONE. A false or
            // null shimmer value shows the list and enables the input.
            this.chatInput.setEnabled(notViewModelLiveChatListShimmerGetValue);
            this.chatList.setVisibility(viewModelLiveChatListShimmerViewGONEViewVISIBLE);
            eu.velromex.library.utils.UiUtils.setShimmerVisibility(this.shimmerContainer, viewModelLiveChatListShimmerGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // A null model, LiveData or value passes null as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatInput, viewModelChatMessageTextGetValue);
        }
        if ((dirtyFlags & 0x3eL) != 0) {

            this.suggestionLayout.setVisibility(suggestionLayoutVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        eu.velromex.library.widget.chat.ChatViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read once, so the check and the call use the same reference even if
        // setViewModel runs meanwhile. Only one callback is created, so sourceId is not examined.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.buttonSendChatMessageClick();
        }
    }
}
