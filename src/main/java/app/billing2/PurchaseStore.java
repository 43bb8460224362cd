package app.billing2;

import analytics.Analytics;
import app.billing.BillingFlowLauncher;
import app.callbacks.ListenerAdapter;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Static billing state shared by all screens: the latest purchase list, the owned product ids
 * published through ownedProductsLive, and their persisted copy in SharedPreferences.
 */
public abstract class PurchaseStore {
  public static ListenerAdapter products;
  public static final CopyOnWriteArrayList<Purchase> purchasedProducts = new CopyOnWriteArrayList<>();
  public static final ConcurrentHashMap productCache = new ConcurrentHashMap<>();
  public static final MutableLiveData ownedProductsLive = new MutableLiveData();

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
   * stored, it returns the empty list instead of null, so callers can test the result without a null
   * check.
   */
  public static List loadOwnedProducts() {
    SharedPreferences preferences = BillingFlowLauncher.appContext.getSharedPreferences(
        SHARED_PREFS_FILE_NAME, Context.MODE_PRIVATE);
    String stored = preferences.getString(PREF_KEY_OWNED_PRODUCTS, null);
    if (stored == null) {
      return CollectionsKt.emptyList();
    }
    String[] separators = {PRODUCTS_JOIN_SEPARATOR};
    String separator = separators[0];
    if (separator.length() != 0) {
      return StringsKt.split(stored, new String[]{separator}, false, 0);
    }
    // An empty separator: cut the text at every range the splitter yields.
    return StringsKt.split(stored, separators, false, 0);
  }

  public static ListenerAdapter getProducts() {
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
      CollectionsKt.addAll(newPurchasedProducts, purchase.getProducts());
    }

    // Lists compare element by element: the same ids in the same order count as unchanged, while a
    // reordering counts as a change and is written again.
    boolean isSame = Objects.equals(ownedProductsLive.getValue(), newPurchasedProducts);
    if (isSame) {
      return;
    }
    ownedProductsLive.postValue(newPurchasedProducts);

    // loadOwnedProducts splits this text on ", ", so both must keep using the same separator.
    String purchasedProductsString = CollectionsKt.joinToString(newPurchasedProducts, PRODUCTS_JOIN_SEPARATOR, "", "", -1, "...", null);
    SharedPreferences.Editor editor = BillingFlowLauncher.appContext
        .getSharedPreferences(SHARED_PREFS_FILE_NAME, Context.MODE_PRIVATE).edit();
    editor.putString(PREF_KEY_OWNED_PRODUCTS, purchasedProductsString);
    // apply() writes asynchronously. ownedProductsLive already holds the new value, so a read
    // through it does not wait for the disk write.
    editor.apply();
    Analytics.logMessage("Persist owned products: " + purchasedProductsString);
  }
}
