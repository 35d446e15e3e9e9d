/*
 * Lists saved creations, one Memory per subfolder of the creations folder, in a vertical
 * RecyclerView, and handles the adapter's callbacks. Folders are scanned on a background thread,
 * and the results are added to the shared memories list on the UI thread before the adapter is
 * notified. Opening or sharing a memory starts ShareActivity with its image path. Deleting one
 * removes its files, then its list entry, then tells the adapter. Deleting all asks for
 * confirmation and then clears everything.
 */
package com.mellarix.gif.maker.new_contents

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mellarix.gif.maker.R
import com.mellarix.gif.maker.Utils.FileOperation
import com.mellarix.gif.maker.new_contents.data.Memory
import com.mellarix.gif.maker.new_contents.general.FileSorter
import com.mellarix.gif.maker.new_contents.general.ListSpacingRecyclerItemDecoration
import com.mellarix.gif.maker.new_contents.general.createSimpleDoubleButtonAlert
import com.mellarix.gif.maker.new_contents.general.hideProgressBar
import com.mellarix.gif.maker.new_contents.general.showProgressBar
import java.util.ArrayList
import kotlin.jvm.JvmStatic

class MemoryActivity: BaseActivity(), MemoriesAdapter.MemoryListener {

    /**
     * The same list instance is handed to the adapter, so every change here must be followed by a
     * notify call on memoriesAdapter.
     */
    private lateinit var memories: MutableList<Memory>
    private lateinit var memoriesRecycler: RecyclerView
    private lateinit var memoriesAdapter: MemoriesAdapter

    private val context = this

    init {
        // Created at construction, so the list exists before onCreate passes it to the adapter.
        memories = ArrayList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_memory)

        findViewById<Toolbar>(R.id.tool_bar).setNavigationOnClickListener { finish() }

        // loadMemories fills the same list object handed to the adapter below. Its additions are
        // made on the UI thread, together with notifyDataSetChanged.
        loadMemories()

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        memoriesAdapter = MemoriesAdapter(memories)
        memoriesAdapter.memoryListener = this
        val itemSpace = resources.getDimension(R.dimen.memory_list_item_gap).toInt()
        val spacingDecoration = ListSpacingRecyclerItemDecoration(0, itemSpace)
        spacingDecoration.isIncludeVerticalEdge = true

        memoriesRecycler = findViewById(R.id.memories_recycler)
        memoriesRecycler.layoutManager = layoutManager
        memoriesRecycler.adapter = memoriesAdapter
        memoriesRecycler.addItemDecoration(spacingDecoration)

    }

    private fun showNoMemoryMessageIfNeeded() {
        // The empty message shows only when the list has no entries; this runs again after every
        // load and deletion.
        findViewById<TextView>(R.id.no_memory_text_view).visibility = if (memories.size > 0) View.GONE else View.VISIBLE
    }

    private fun loadMemories() {
        showProgressBar()
        Thread {
            val loaded = ArrayList<Memory>()
            val creationGroups = FileOperation.getCreationsFolder(context).listFiles()
            // The array is sorted in place before the scan, so memories follow FileSorter's order.
            FileSorter.sort(creationGroups)
            creationGroups.forEach {
                // Plain files at the top level are skipped; only folders can become memories.
                if (it.isDirectory) {
                    for (file in it.listFiles()) {
                        // Takes the first file in the folder whose name matches the creation image
                        // or GIF name. The break keeps one memory per folder, and a folder with
                        // neither file is left out.
                        if (!file.isDirectory &&
                                (file.name == FileOperation.getCreationImageName() || file.name == FileOperation.getCreationGifName())
                        ) {
                            // The folder is kept as creationDir, so deleting a memory removes the
                            // whole creation and not only its image.
                            loaded.add(Memory(it, file.absolutePath))
                            break
                        }
                    }
                }
            }
            // The list, the progress bar, the empty message and the adapter are only touched on
            // the UI thread.
            runOnUiThread {
                memories.addAll(loaded)
                hideProgressBar()
                showNoMemoryMessageIfNeeded()
                memoriesAdapter.notifyDataSetChanged()
            }
        }.start()
    }

    override fun onMemoryItemClicked(position: Int) {
        // An item tap and the share menu entry both lead to the same screen.
        goToSharePage(memories[position])
    }

    override fun onMemoryShareClicked(position: Int) {
        goToSharePage(memories[position])
    }

    override fun onMemoryDeleteClicked(position: Int) {
        // Files are deleted first. The entry is then removed from the list before
        // notifyItemRemoved, so the adapter's item count already matches: deleting position 2 of 5
        // leaves 4 items, and the later ones shift up by one.
        FileOperation.deleteFileOrDirectory(memories[position].creationDir)
        memories.removeAt(position)
        memoriesAdapter.notifyItemRemoved(position)
        showNoMemoryMessageIfNeeded()
    }

    override fun onMemoryDeleteAllClicked(position: Int) {
        // The position is not used. After confirmation the whole creations folder is deleted and
        // the list is cleared.
        deleteAllMemories(this) {
            memories.clear()
            memoriesAdapter.notifyDataSetChanged()
            showNoMemoryMessageIfNeeded()
        }
    }

    private fun goToSharePage(memory: Memory) {
        val intent = Intent(context, ShareActivity::class.java)
        intent.putExtra(ShareActivity.IMAGE_PATH_KEY, memory.imagePath)
        // STYLE_2 is always sent, so memories always open ShareActivity in that style.
        intent.putExtra(ShareActivity.STYLE_KEY, ShareActivity.STYLE_2)
        startActivity(intent)
    }

    companion object {

        /**
         * Static for Java callers. It runs afterAction only after a confirmed deletion has
         * finished; the negative button does nothing.
         */
        @JvmStatic
        fun deleteAllMemories(activity: Activity, afterAction: Runnable) {
            activity.createSimpleDoubleButtonAlert(
                null,
                activity.getString(R.string.memory_delete_all_memories_message),
                activity.getString(R.string.memory_delete_all_memories_yes_button_text), activity.getString(R.string.memory_delete_all_memories_no_button_text),
                {
                    activity.showProgressBar()
                    // The deletion runs off the UI thread; the progress bar is hidden and
                    // afterAction is run back on the UI thread.
                    Thread {
                        FileOperation.deleteFileOrDirectory(FileOperation.getCreationsFolder(activity))
                        activity.runOnUiThread {
                            hideProgressBar()
                            afterAction.run()
                        }
                    }.start()
                },
                { },
                Color.RED,
                null
            )
        }

    }

}
