/*
 * Shows two message lists in two frames, each owned by a fragment. The fragments are added only on
 * a fresh start, because after recreation the fragment manager restores them itself. onPostCreate
 * then asks the system-message fragment for its first page on every creation, restored or not.
 */
package com.dravino.bycx.activity

import android.app.Activity
import android.os.Bundle
import com.dravino.bycx.R
import com.dravino.bycx.fragment.ImgTextMessageFragment
import com.dravino.bycx.fragment.SystemMessageFragment

/**
 * The message screen: image-text messages above, the user's system messages below.
 */
class MessageActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.flImgTextMessage, ImgTextMessageFragment())
                    .add(R.id.flSystemMessage, SystemMessageFragment())
                    .commit()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The fragments' views are up by now.
        (fragmentManager.findFragmentById(R.id.flSystemMessage) as SystemMessageFragment).loadPage(1)
    }
}
