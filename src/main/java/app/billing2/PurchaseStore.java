package app.billing2;

import app.analytics.Analytics;
import app.billing.BillingFlowLauncher;
import app.catalog.ProductCatalog;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.u_2;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import k8.zxa010;

import text.zxa03;

/**
 * Static billing state shared by all screens: the latest purchase list, the owned product ids
 * published through ownedProductsLive, and their persisted copy in SharedPreferences.
 */
public abstract class PurchaseStore {
  public static ProductCatalog products;
  public static final CopyOnWriteArrayList<Purchase> purchasedProducts = new CopyOnWriteArrayList<>();
  public static final ConcurrentHashMap productCache = new ConcurrentHashMap<>();
  public static final u_2 ownedProductsLive = new u_2();

  /**
   * SharedPreferences file holding the billing state.
   */
  private static final String SHARED_PREFS_FILE_NAME = "billing_shared_prefs_name";
  /**
   * SharedPreferences key for the list of purchased products.
   */
  private static final String PREF_KEY_OWNED_PRODUCTS = "pref_key_owned_products";
  /**
   * Separator of the persisted list of purchased products.
   */
  private static final String PRODUCTS_JOIN_SEPARATOR = ", ";

  /**
   * Returns the persisted owned product ids, split on PRODUCTS_JOIN_SEPARATOR. If nothing was ever
   * stored, it returns k8.b_2.c instead of null, so callers can test the result without a null
   * check.
   */
  public static List loadOwnedProducts() {
    SharedPreferences preferences = BillingFlowLauncher.appContext.getSharedPreferences(
        SHARED_PREFS_FILE_NAME, Context.MODE_PRIVATE);
    String stored = preferences.getString(PREF_KEY_OWNED_PRODUCTS, null);
    if (stored == null) {
      return k8.b_2.c;
    }
    String[] separators = {PRODUCTS_JOIN_SEPARATOR};
    String separator = separators[0];
    if (separator.length() != 0) {
      return z8.b_2.B(stored, separator, false, 0);
    }
    // An empty separator: cut the text at every range the splitter yields.
    zxa03 ranges = z8.b_2.y(stored, separators, false, 0);
    ArrayList parts = new ArrayList<>(k8.zxa06.q(new y8.zxa06(ranges)));
    Iterator iterator = ranges.iterator();
    while (iterator.hasNext()) {
      w8.zxa01 range = (w8.zxa03) iterator.next();
      parts.add(stored.subSequence(range.c, range.d + 1).toString());
    }
    return parts;
  }

  public static ProductCatalog getProducts() {
    return products;
  }

  /**
   * Replaces the purchase list, then publishes and persists the owned ids only when they changed.
   * An equal list returns early, so observers are not notified and nothing is written.
   */
  public static void updatePurchases(List<Purchase> purchases) {
    // Between clear and addAll, readers of the CopyOnWriteArrayList can see an empty list.
    purchasedProducts.clear();
    purchasedProducts.addAll(purchases);
    ArrayList newPurchasedProducts = new ArrayList<>();
    for (Purchase purchase : purchases) {
      zxa010.r(newPurchasedProducts, purchase.hn01jk());
    }

    // Lists compare element by element: the same ids in the same order count as unchanged, while a
    // reordering counts as a change and is written again.
    boolean isSame = Objects.equals(ownedProductsLive.hn04jk(), newPurchasedProducts);
    if (isSame) {
      return;
    }
    ownedProductsLive.a(newPurchasedProducts);

    // loadOwnedProducts splits this text on ", ", so both must keep using the same separator.
    String purchasedProductsString = k8.zxa04.u(newPurchasedProducts, null, null, null, 63);
    SharedPreferences.Editor editor = BillingFlowLauncher.appContext
        .getSharedPreferences(SHARED_PREFS_FILE_NAME, Context.MODE_PRIVATE).edit();
    editor.putString(PREF_KEY_OWNED_PRODUCTS, purchasedProductsString);
    // apply() writes asynchronously. ownedProductsLive already holds the new value, so a read
    // through it does not wait for the disk write.
    editor.apply();
    Analytics.logMessage("Persist owned products: " + purchasedProductsString);
  }
}
