/*
 * Shows a message row that slides its container sideways and fades in a flag button while the
 * adapter is in FLAG action mode. bind lets the superclass bind first, then sets the message and
 * picks showFlag or hideFlag. Both of these pass a target offset and alpha to updateFlag, which
 * either animates to those values or sets them directly. updateFlag enables the button only when
 * it is visible. Tapping the flag reports the bound message to the listener.
 */
package com.garbevo.features.group.details.model

import android.view.View
import android.widget.ImageButton

import butterknife.BindView
import butterknife.OnClick

import com.garbevo.R
import com.garbevo.utils.Installation

open class MessageViewHolder(itemView: View?) : RecentMessageViewHolder(itemView) {

    @BindView(R.id.flagMessage)
    lateinit var flagButton: ImageButton

    @BindView(R.id.group_message_container)
    lateinit var messageContainer: View

    override fun bind(item: Item, actionModeType: ActionModeType, animated: Boolean) {
        super.bind(item, actionModeType, animated)
        setMessage(item)

        when (actionModeType) {
            ActionModeType.FLAG -> showFlag(item, animated)
            else -> hideFlag(animated)
        }
    }

    private fun showFlag(item: Item, animated: Boolean) {

        // The filled icon is shown when isSelfFlagged is set; otherwise the outline icon is shown.
        if (item.groupMessage.isSelfFlagged) {
            flagButton.setImageResource(R.drawable.ic_flag_symbol)
        } else {
            flagButton.setImageResource(R.drawable.ic_flag_symbol_outline)
        }

        val messageTranslation: Float
        val flagAlpha: Float
        // Messages from this installation's own deviceId shift by the same padding, but the flag
        // stays at alpha 0, which updateFlag turns into a disabled button, so these messages
        // cannot be flagged.
        if (item.groupMessage.deviceId == Installation.getUuid(context)) {
            messageTranslation = context.resources.getDimensionPixelSize(R.dimen.group_messages_animation_padding).toFloat()
            flagAlpha = 0f
        } else {
            messageTranslation = context.resources.getDimensionPixelSize(R.dimen.group_messages_animation_padding).toFloat()
            flagAlpha = 1f
        }

        updateFlag(messageTranslation, flagAlpha, animated)
    }

    private fun hideFlag(animated: Boolean) {
        // A zero offset and zero alpha return the row to its resting layout with the flag hidden.
        val messageTranslation = 0f
        val flagAlpha = 0f

        updateFlag(messageTranslation, flagAlpha, animated)
    }

    private fun updateFlag(messageTranslation: Float, flagAlpha: Float, animated: Boolean) {
        // The animated path uses the default animator duration; the adapter in this package always
        // passes false.
        if (animated) {
            messageContainer.animate().translationX(messageTranslation)
            flagButton.animate().alpha(flagAlpha)

        } else {
            messageContainer.translationX = messageTranslation
            flagButton.alpha = (flagAlpha)

        }

        // Enabled state is set at once from the target alpha, even while a fade is still running.
        flagButton.isEnabled = flagAlpha != 0f
    }

    @OnClick(R.id.flagMessage)
    fun onClickFlag() {
        // An adapterPosition of -1 means the holder is not tied to an adapter position, so the tap
        // is ignored.
        if (listener != null && adapterPosition != -1) {
            listener!!.onFlagMessage(item.groupMessage)
        }
    }

}
