/*
 * Shows the user's referral campaign: its message, a highlighted count of people referred, and a
 * button that shares an invite link. On view creation it first draws any campaign already held in
 * the activity-scoped MainViewModel. It then observes its own ReferralsViewModel and copies each
 * non-null campaign back into that shared holder. Sharing builds the link from a hash of the
 * account's user id, and the share intent is started only while the fragment is still attached.
 */
package eu.velromex.client.main.menu.referral

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import eu.velromex.client.BaseFragment
import eu.velromex.client.R
import eu.velromex.client.databinding.FragmentReferralsBinding
import eu.velromex.client.main.MainViewModel
import eu.velromex.client.utils.UiUtils
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.ReferralCampaign
import eu.velromex.library.usecase.usecases.ClientAccountUseCase
import eu.velromex.library.utils.toMD5
import timber.log.Timber

/**
 * Displays current referral campaign
 */
class ReferralsFragment : BaseFragment() {

    private val viewModel: ReferralsViewModel by viewModels()
    /**
     * Activity-scoped, so the campaign stored here outlives this fragment and can be drawn at once
     * when the view is created again.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    private val accountInteractor: ClientAccountUseCase = VelroMexLibrary.clientAccountInteractor

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentReferralsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReferralsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listenForWaitingDialog(viewModel)

        // Draws the stored campaign before any fresh value arrives; if nothing is stored, nothing
        // is drawn here.
        mainViewModel.referralCampaign.value?.let(::renderCampaign)

        // Null emissions are skipped, so both the screen and the shared holder keep the last
        // campaign.
        viewModel.referralCampaign.observe(viewLifecycleOwner) { campaign ->
            if (campaign != null) {
                renderCampaign(campaign)
                // Keeps the activity-level holder in step with the latest loaded campaign.
                mainViewModel.referralCampaign.value = campaign
            }
        }

    }

    private fun renderCampaign(campaign: ReferralCampaign) {
        binding.msgTv.text = campaign.message
        // A count of zero or less leaves refCountTv untouched, so it keeps whatever text it
        // already had.
        if (campaign.refCount > 0) {
            val refCount = campaign.refCount.toString()
            val str = if (campaign.refCount == 1) {
                                getString(R.string.referral_ref_count)
                                }
                                    else {
                                            getString(R.string.referral_ref_count_plural)
                                        }
            // The spans below style only the first refCount.length characters, so they mark the
            // number only when the format string puts it first; for example, refCount 12 styles
            // characters 0 and 1.
            val referredNumbers: CharSequence = String.format(str, refCount)
            val builder = SpannableStringBuilder(referredNumbers)
            val color = ContextCompat.getColor(requireContext(), R.color.st_green)
            builder.setSpan(
                ForegroundColorSpan(color),
                0,
                refCount.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Doubles the text size of the count.
            builder.setSpan(
                RelativeSizeSpan(2F),
                0,
                refCount.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val boldSpan = StyleSpan(Typeface.BOLD) // Span to make text bold
            builder.setSpan(
                boldSpan,
                0,
                refCount.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.refCountTv.setText(builder)
        }

        // Set again on every render, replacing the earlier listener so the latest campaign's
        // invite message is shared.
        binding.sendReferralBtn.setOnClickListener {
            shareApp(campaign.inviteMessage)
        }
    }

    private fun shareApp(message: String) = with(accountInteractor) {
        // A missing user id falls back to 0, so a link is still built, from the hash of "0".
        val userId = clientDetails.userId ?: 0L
        // The invite link carries a lowercase MD5 hash of the user id
        UiUtils.createInviteLink(userId.toString().toMD5().lowercase(), { uri ->
            UiUtils.shareUrl(
                uri,
                message
            ) { shareIntent ->
                if (isAdded) {
                    // If the fragment is no longer attached when this runs, startActivity would
                    // throw, so the share is dropped.
                    startActivity(shareIntent)
                }
            }
        }, {
            // A failure to create the link is only logged, and the user sees no message.
            Timber.e(it)
        })
    }
}
