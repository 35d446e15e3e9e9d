package com.mellarix.gif.maker.Feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mellarix.gif.maker.ThisApplication;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The feature catalogues as the application hands them to the video maker page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ThisApplication.class)
public class FeatureDataTest {

  private final ThisApplication app = ThisApplication.getInstance();

  /**
   * Listed features end with Premium, their ids are unique and carry the feature's id; the
   * others have no list. Each screen gets the same catalogue, so an opened group stays open.
   */
  @Test
  public void catalogueIsBuiltOncePerFeature() {
    EnumSet<Feature> listed = EnumSet.of(Feature.ANIMATION, Feature.PARTICLE, Feature.FRAME, Feature.FILTER);
    for (Feature feature : Feature.values()) {
      FeatureData data = app.getFeatureData(feature);
      assertSame(data, app.getFeatureData(feature));
      if (!listed.contains(feature)) {
        assertTrue(feature.name(), data.featureItems.isEmpty());
        continue;
      }
      FeatureItem last = data.featureItems.get(data.featureItems.size() - 1);
      assertEquals(FeatureData.premiumPurchaseButtonId, last.subItems.get(0).itemId);
      Set<String> ids = new HashSet<>();
      for (FeatureItem item : data.featureItems) {
        for (FeatureSubItem subItem : item.subItems) {
          assertEquals(feature.getFeatureId(), subItem.featureId);
          assertTrue(feature + " " + subItem.itemId + "/" + subItem.subItemId,
              ids.add(subItem.itemId + "/" + subItem.subItemId));
        }
      }
    }

    FeatureSubItem group = app.getFeatureData(Feature.ANIMATION).featureItems.get(1).subItems.get(0);
    group.opened = true;
    assertTrue(app.getFeatureData(Feature.ANIMATION).featureItems.get(1).subItems.get(0).opened);
  }

  /**
   * Random is drawn from every animation but the last two (Random, Premium), and from styles
   * 1..n of a group, so a group holds more sub items than styles.
   */
  @Test
  public void randomAnimationsHaveTheirStyles() {
    FeatureData data = app.getFeatureData(Feature.ANIMATION);
    int size = data.featureItems.size();
    assertEquals(FeatureData.randomAnimationId, data.featureItems.get(size - 2).subItems.get(0).itemId);
    for (FeatureItem item : data.featureItems.subList(0, size - 2)) {
      if (item.subItems.size() > 1) {
        assertTrue(item.subItems.get(0).name, item.subItems.size() > item.getNumberOfStyles());
      }
    }
  }

  /** An entry marked new shows as new until the user picks it; the shipped lists mark none. */
  @Test
  public void newEntriesStayNewUntilPicked() {
    for (Feature feature : Feature.values()) {
      assertFalse(feature.name(), app.hasAnyNewFeatureSubItem(feature));
    }
    FeatureSubItem fresh = new FeatureSubItem(Feature.FRAME.getFeatureId(), 40, 1, "", FeatureData.nullImageId, true, false);
    FeatureSubItem sibling = new FeatureSubItem(Feature.FRAME.getFeatureId(), 40, 2, "", FeatureData.nullImageId, true, false);

    assertTrue(app.isFeatureSubItemNew(fresh));
    app.makeFeatureSubItemSeenIfNew(fresh);

    assertFalse(app.isFeatureSubItemNew(fresh));
    assertTrue(app.isFeatureSubItemNew(sibling));
  }
}
