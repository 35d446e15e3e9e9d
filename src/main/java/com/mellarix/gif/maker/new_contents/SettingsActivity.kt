/*
 * Wires the toolbar's navigation to finish() and hands each row's tap to
 * StoreActivity.restorePurchase or MemoryActivity.deleteAllMemories with this activity.
 */
package com.mellarix.gif.maker.new_contents

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.mellarix.gif.maker.R

/**
 * Two rows: restore an earlier purchase, and delete every saved creation.
 */
class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        findViewById<Toolbar>(R.id.tool_bar).setNavigationOnClickListener { finish() }
        findViewById<View>(R.id.restore_purchase_row).setOnClickListener {
            StoreActivity.restorePurchase(this)
        }
        findViewById<View>(R.id.delete_all_memories_row).setOnClickListener {
            // The trailing lambda is empty, so this screen does nothing further itself.
            MemoryActivity.deleteAllMemories(this) {}
        }
    }
}
