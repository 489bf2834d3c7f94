/*
 * Shows the chat screen of one brand by placing a ConversationFragment, built from the brandId
 * extra, into the activity's layout.
 */
package com.evdedex.infra.messaging_ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.evdedex.infra.messaging_ui.R
import com.evdedex.infra.messaging_ui.fragment.ConversationFragment

/** Hosts the [ConversationFragment] of one brand: the chat screen the host app opens. */
class ConversationActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lp_conversation_activity)
        // The fragment is added only on a first creation, because after recreation the fragment
        // manager restores it and adding another would stack a second one.
        if (savedInstanceState == null) {
            // A missing brandId extra becomes an empty brand id rather than null.
            supportFragmentManager.beginTransaction()
                .replace(R.id.lp_conversation_container, ConversationFragment.newInstance(intent.getStringExtra(EXTRA_BRAND_ID).orEmpty()))
                .commit()
        }
    }

    companion object {
        const val EXTRA_BRAND_ID = "brandId"

        @JvmStatic
        fun newIntent(context: Context, brandId: String): Intent =
            Intent(context, ConversationActivity::class.java).putExtra(EXTRA_BRAND_ID, brandId)
    }
}
