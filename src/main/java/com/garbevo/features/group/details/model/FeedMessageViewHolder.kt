/*
 * Adds nothing to RecentMessageViewHolder; only gives it a separate class.
 */
package com.garbevo.features.group.details.model

import android.view.View

class FeedMessageViewHolder(itemView: View?) : RecentMessageViewHolder(itemView)
