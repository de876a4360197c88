/*
 * Shop screen for two in-app items, ad removal and the level editor, driven by BillingHelper
 * callbacks. onCreate assembles the public key, creates the helper and starts setup. A successful
 * setup registers a receiver for the purchases-updated broadcast and queries the inventory, and
 * that result reconciles the stored unlock flags with what the store reports. Purchases start from
 * the two buy buttons and finish in onResult with a Purchase, which saves unlock tokens and grays
 * out the bought item. setLoading swaps the waiting and buying views while a request runs.
 */
package com.jalnorel.game2demo;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalnorel.game2demo.billing.BillingHelper;
import com.jalnorel.game2demo.billing.BillingResult;
import com.jalnorel.game2demo.billing.Inventory;
import com.jalnorel.game2demo.billing.InventoryCallback;
import com.jalnorel.game2demo.billing.InventoryException;
import com.jalnorel.game2demo.billing.Purchase;
import com.jalnorel.game2demo.billing.RefreshCallback;
import com.jalnorel.game2demo.billing.RefreshListener;
import com.jalnorel.game2demo.billing.RefreshReceiver;
import com.jalnorel.game2demo.billing.ResultCallback;

public class ShoppingActivity extends Activity implements RefreshCallback, InventoryCallback, ResultCallback, RefreshListener {

	private RefreshReceiver purchaseReceiver;
	/**
	 * Created in onCreate before setup starts; the result callbacks check it for null before
	 * acting on the store's answer.
	 */
	private BillingHelper iapHelper;

	/**
	 * Marks a bought item on screen: saturation 0 turns the image grayscale and alpha 0.75 dims
	 * it.
	 */
	public void grayOut(ImageView img){
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);

		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
		img.setColorFilter(filter);

		img.setAlpha(0.75f);
	}

	@Override
	public void onResult(BillingResult billingResult) {
		// A failed setup only shows a toast; no receiver is registered and no inventory query is
		// made.
		if (!billingResult.isSuccess()) {
			// Handle error
			Toast.makeText(this,"Cannot initialize IAP: "+billingResult.getMessage(),Toast.LENGTH_LONG).show();
		} else {
			if (iapHelper != null) {
				purchaseReceiver=new RefreshReceiver(this);
				// Listens for the purchases-updated broadcast action of the Play Store billing
				// service.
				IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
				this.registerReceiver(purchaseReceiver, filter);
				try {

					// The cast fixes which of this activity's callback interfaces the helper
					// receives for the query.
					iapHelper.queryInventoryAsync((RefreshListener) this);
				} catch(InventoryException exc){
					Toast.makeText(this,"Cannot get inventory: "+exc.getMessage(),Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Reconciles each item separately. For an item already unlocked, a purchase state of 1 or 2
	 * saves a locked token and clears the flag. For a locked item, a purchase whose developer
	 * payload matches the one sent from the buy button unlocks it and grays its image. A null
	 * entry changes nothing.
	 */
	@Override
	public void onRefreshComplete(BillingResult result, Inventory inv) {
		if (iapHelper!=null) {
			if (result.isFailure()) {
				Toast.makeText(this,"Cannot get inventory: "+result.getMessage(),Toast.LENGTH_SHORT).show();
				// Loading is cleared on both branches, so a failed query still brings back the
				// buying view.
				setLoading(false);
				// Handle failure
			} else {
			setLoading(false);
			if (GameSettings.adsUnlocked) {
				Purchase item = inv.getSkuDetails("hydrogen_ads");
				if (item!=null) {
					if (item.getPurchaseState() == 1 || item.getPurchaseState() == 2) {
						GameSettings.saveUnlockToken("ads", "locked", this);
						GameSettings.adsUnlocked = false;
						Toast.makeText(this, "Ads locked, item refunded!", Toast.LENGTH_SHORT).show();
					}
				}
			} else if (!GameSettings.adsUnlocked){
				Purchase item = inv.getSkuDetails("hydrogen_ads");
				if (item!=null) {
					// Compared, ignoring case, with the payload that onBuyAdsClick passes to
					// launchPurchaseFlow.
					if (item.getDeveloperPayload().equalsIgnoreCase("com.jalnorel.game2demo")) {
						GameSettings.saveUnlockToken("ads", "unlocked", this);
						GameSettings.adsUnlocked = true;
						Toast.makeText(this, "Successfully unlocked ads.", Toast.LENGTH_SHORT).show();
						grayOut((ImageView) findViewById(R.id.buyAdsImageView));
					}
				}
			}

			// The editor is reconciled after ads with the same rules, so one refresh can change
			// both items.
			if (GameSettings.editorUnlocked) {
				Purchase item = inv.getSkuDetails("hydrogen_editor");
				if (item!=null) {
					if (item.getPurchaseState() == 1 || item.getPurchaseState() == 2) {
						GameSettings.saveUnlockToken("editor", "locked", this);
						GameSettings.editorUnlocked = false;
						Toast.makeText(this, "Editor locked, item refunded!", Toast.LENGTH_SHORT).show();
					}
				}
			} else if (!GameSettings.editorUnlocked){
				Purchase item = inv.getSkuDetails("hydrogen_editor");
				if (item!=null) {
					// Compared, ignoring case, with the payload that onBuyEditorClick passes to
					// launchPurchaseFlow.
					if (item.getDeveloperPayload().equalsIgnoreCase("com.jalnorel.game2demo.editor")) {
						GameSettings.saveUnlockToken("editor", "unlocked", this);
						GameSettings.editorUnlocked = true;
						Toast.makeText(this, "Successfully unlocked editor.", Toast.LENGTH_SHORT).show();
						grayOut((ImageView) findViewById(R.id.buyEditorImageView));
					}
				}
			}
		}
		}
	}

	/**
	 * Purchase completion: loading is cleared before anything else, so the buying view returns on
	 * every outcome.
	 */
	@Override
	public void onResult(BillingResult result, Purchase purchase) {
		setLoading(false);
		if (iapHelper != null) {
			if (result.isFailure()){
				Toast.makeText(this,"Error purchasing.",Toast.LENGTH_SHORT).show();
			} else {
				if (purchase.getDeveloperPayload().equalsIgnoreCase("com.jalnorel.game2demo")||purchase.getDeveloperPayload().equalsIgnoreCase("com.jalnorel.game2demo.editor")){

				} else {
					Toast.makeText(this,"Cannot verify purchase! Contact developer at support@mail.example",Toast.LENGTH_LONG).show();
				}
				// The SKU decides what unlocks. Both tests always run, and an unrecognized SKU
				// unlocks nothing.
				if (purchase.getSku().equalsIgnoreCase("hydrogen_ads")) {
					GameSettings.saveUnlockToken("ads", "unlocked", this);
					GameSettings.adsUnlocked = true;
					Toast.makeText(this, "Successfully unlocked ads.", Toast.LENGTH_SHORT).show();
					grayOut((ImageView) findViewById(R.id.buyAdsImageView));
				}

				if (purchase.getSku().equalsIgnoreCase("hydrogen_editor")) {
					GameSettings.saveUnlockToken("editor", "unlocked", this);
					GameSettings.editorUnlocked = true;
					Toast.makeText(this, "Successfully unlocked editor.", Toast.LENGTH_SHORT).show();
					grayOut((ImageView) findViewById(R.id.buyEditorImageView));
				}
			}
		}
	}

	/**
	 * Exactly one of the two views is visible: true shows waiting and hides buying, false does the
	 * reverse.
	 */
	public void setLoading(boolean loading){//Set loading screen
		findViewById(R.id.waiting).setVisibility(loading?View.VISIBLE:View.GONE);
		findViewById(R.id.buying).setVisibility(!loading?View.VISIBLE:View.GONE);
	}

	/**
	 * Re-queries the inventory the same way as after setup; if starting the query throws, only a
	 * toast is shown.
	 */
	@Override
	public void onRefreshRequested() {
		try {
			iapHelper.queryInventoryAsync((RefreshListener) this);
			setLoading(false);
		} catch (InventoryException e) {
			Toast.makeText(this,"Cannot get inventory: "+e.getMessage(),Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * An item already unlocked is refused here with a toast, without contacting the store.
	 */
	public void onBuyAdsClick(View v){
		if (GameSettings.adsUnlocked){
			Toast.makeText(this,"You already unlocked ads.",Toast.LENGTH_SHORT).show();
		} else {
			try {
				// Loading is shown before launching so the buy view is hidden during the flow; the
				// catch restores it if launching throws.
				setLoading(true);
				iapHelper.launchPurchaseFlow(this, "hydrogen_ads", 777, this, "com.jalnorel.game2demo");
			} catch(InventoryException excp){
				setLoading(false);
				Toast.makeText(this,"Cannot buy ads: "+excp.getMessage(),Toast.LENGTH_SHORT).show();
			}
		}
	}

	public void onBuyEditorClick(View v){
		if (GameSettings.editorUnlocked){
			Toast.makeText(this,"You already bought the editor.",Toast.LENGTH_SHORT).show();
		} else {
			try {
				setLoading(true);
				// Same flow as ads, with the editor SKU and the editor payload that
				// onRefreshComplete checks later.
				iapHelper.launchPurchaseFlow(this, "hydrogen_editor", 777, this, "com.jalnorel.game2demo.editor");
			} catch (InventoryException e) {
				setLoading(false);
				Toast.makeText(this, "Cannot buy editor: " + e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping);
		ActionBar bar = getActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setTitle("Shop");

		// key3 comes from key1 by replacing its two placeholder runs. The final key is a fixed
		// prefix plus key3, and BillingHelper needs the complete string.
		String key1 = "AQEFAA_____cfKuUdQJnlfZ09HMcOY41MTA//yteUGwnwt---SWEoQWxw4xxhbsA1Zf+UpEQNNjJ2qVsb+UbrEkRkqYZj0kMmC52tEqWlj8qsgAYRAWplvSdQoRYuxhnQ+6MFr31DcbICzAzVFtzkVlo87k3pu0BwafYohxY6xLxrLVP65BZCUIif9NXBaoP0KbPe07OcWb1IxB+oFvAATfrFPZwOb3XkC+TiS2XF4xhRyvanxA4NkdiUfWr7VIufr6Rym5HqIkI7l2F5ZQxNH7XI2BO2i/dyUJxKdJIM/USJTFl0i/jAQIDAQAB";
		String key2 = key1.replace("_____","OCAQ8AMIIBCgKCAQEAiBEvm3BpC3v");
		String key3 = key2.replace("---","n25HHqxT8HhHTgRogL3pVfkzte1xrJKBp88");
		String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0B"+key3;

		// Create helper
		iapHelper = new BillingHelper(this, base64EncodedPublicKey);
		iapHelper.enableDebugLogging(false, "Hydrogen v2 IAP");
		// The setup outcome comes back to this activity as a ResultCallback in
		// onResult(BillingResult), which registers the receiver and runs the first query.
		iapHelper.startSetup((ResultCallback) this);

		// Starts with the buying view visible while setup runs.
		setLoading(false);

		// The notice appears on every visit until its button sets shopNoticeDismissed.
		if (!GameSettings.shopNoticeDismissed){

			new AlertDialog.Builder(this)
					.setMessage("There's a bug in helper library of In-App Purchases on some versions of Android. If you buy something and it doesn't unlock at the first time, just leave the Shop and enter again, it will refresh all your purchases.")
					.setTitle("NOTICE")
					.setNegativeButton("Got it.",new NoticeDismissListener(this)).show();


		}
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		// the receiver is only registered after a successful billing setup
		if (purchaseReceiver != null) {
			unregisterReceiver(purchaseReceiver);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's up arrow closes the shop in the same way as back.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

}
