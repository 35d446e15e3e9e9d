/*
 * Robolectric tests of the memories screen, which lists saved creations and lets them be shared or
 * deleted. TestCreations.write puts a creation on disk with a name, a colour and a time, and the
 * tests reach memories through the home screen's button, as a user would. MainLooper.idleUntil
 * runs the looper until a condition holds rather than for a fixed time. The helpers scroll a card
 * into view before touching it and drive the popup menu by searching the window views for the list
 * it shows.
 */
package com.mellarix.gif.maker.new_contents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mellarix.gif.maker.MainLooper;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.TestCreations;
import com.mellarix.gif.maker.Utils.FileOperation;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MemoryActivityTest {

  /**
   * Milliseconds in a day: 24 × 3600 × 1000 = 86,400,000.
   */
  private static final long DAY = 24 * 3600 * 1000L;

  @Test
  public void listsTheCreationsNewestFirstAndOpensOneToShare() throws Exception {
    long now = System.currentTimeMillis();
    // Written out of age order and with names whose order differs from their ages, so the list
    // order can come only from the times: newest is now, middle one day back, older two days back.
    File older = TestCreations.write("300", Color.RED, now - 2 * DAY);
    File newest = TestCreations.write("100", Color.GREEN, now);
    File middle = TestCreations.write("200", Color.BLUE, now - DAY);

    ActivityController<MemoryActivity> controller = openMemories(3);
    MemoryActivity memories = controller.get();
    RecyclerView list = memories.findViewById(R.id.memories_recycler);
    assertEquals(View.GONE, memories.findViewById(R.id.no_memory_text_view).getVisibility());

    File[] expected = {newest, middle, older};
    Intent newestShare = null;
    for (int i = 0; i < expected.length; i++) {
      card(list, i).findViewById(R.id.card_view).performClick();
      Intent share = shadowOf(memories).getNextStartedActivity();
      assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
      assertEquals(expected[i].getAbsolutePath(), share.getStringExtra("image_path"));
      // Memories opens the share screen with style 2; 0 is only the default when the extra is
      // absent.
      assertEquals(2, share.getIntExtra("style", 0));
      if (i == 0) newestShare = share;
      // back from the share screen
      controller.pause().resume();
    }

    // Opened from memories, the share screen has no back button, and Done returns.
    ShareActivity shareScreen = Robolectric.buildActivity(ShareActivity.class, newestShare).setup().get();
    assertEquals(View.GONE, shareScreen.findViewById(R.id.navigation_button).getVisibility());
    shareScreen.findViewById(R.id.right_button).performClick();
    assertTrue(shareScreen.isFinishing());
    // Done finishes the share screen without starting any other screen.
    assertEquals(null, shadowOf(shareScreen).getNextStartedActivity());
  }

  @Test
  public void deletesOneMemoryAndThenAll() throws Exception {
    long now = System.currentTimeMillis();
    File first = TestCreations.write("1", Color.RED, now);
    File second = TestCreations.write("2", Color.GREEN, now - DAY);
    File third = TestCreations.write("3", Color.BLUE, now - 2 * DAY);

    MemoryActivity memories = openMemories(3).get();
    RecyclerView list = memories.findViewById(R.id.memories_recycler);

    chooseFromMenu(list, 1, R.string.memory_menu_delete);
    // Each creation sits in its own folder, so deleting one removes that folder while the others
    // stay.
    assertFalse(second.getParentFile().exists());
    assertTrue(first.exists() && third.exists());
    assertEquals(2, list.getAdapter().getItemCount());

    chooseFromMenu(list, 0, R.string.memory_menu_delete_all);
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Delete all ends after confirmation and not at once, so the test waits for the empty list
    // before checking the folder.
    MainLooper.idleUntil(() -> list.getAdapter().getItemCount() == 0);
    assertEquals(0, FileOperation.getCreationsFolder(memories).list().length);
    assertEquals(View.VISIBLE, memories.findViewById(R.id.no_memory_text_view).getVisibility());
  }

  /** Opens memories from the home screen and waits for the list of that many. */
  private static ActivityController<MemoryActivity> openMemories(int count) {
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    home.findViewById(R.id.memories_button).performClick();
    ActivityController<MemoryActivity> controller =
        Robolectric.buildActivity(MemoryActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    RecyclerView list = controller.get().findViewById(R.id.memories_recycler);
    // Waits for both the count and at least one child view, since cards can be looked up only once
    // the list has laid them out.
    MainLooper.idleUntil(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
    return controller;
  }

  /** The card at position, scrolled into view. */
  private static View card(RecyclerView list, int position) {
    list.scrollToPosition(position);
    // scrollToPosition takes effect at the next layout, so the holder is null until the looper has
    // run it.
    MainLooper.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  /** Taps the menu button of the card at position and the item with that title. */
  private static void chooseFromMenu(RecyclerView list, int position, int title) {
    card(list, position).findViewById(R.id.menu_button).performClick();
    MainLooper.idleUntil(() -> menuList() != null);
    ListView menu = menuList();
    String wanted = list.getContext().getString(title);
    // Items are matched by their title string; if none matches, the AssertionError names the
    // missing title.
    for (int i = 0; i < menu.getAdapter().getCount(); i++) {
      if (wanted.equals(menu.getAdapter().getItem(i).toString())) {
        menu.performItemClick(menu.getChildAt(i), i, menu.getAdapter().getItemId(i));
        return;
      }
    }
    throw new AssertionError("no menu item " + wanted);
  }

  /** The list of the popup menu on screen, if any. */
  private static ListView menuList() {
    List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
    // Windows are searched from the last added back, and only a shown list counts, so the open
    // popup wins over lists in older windows.
    for (int i = windows.size() - 1; i >= 0; i--) {
      ListView found = findList(windows.get(i));
      if (found != null && found.isShown()) return found;
    }
    return null;
  }

  /**
   * Depth-first search returning the first ListView found, or null if the tree holds none.
   */
  private static ListView findList(View view) {
    if (view instanceof ListView) return (ListView) view;
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        ListView found = findList(group.getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }
}
