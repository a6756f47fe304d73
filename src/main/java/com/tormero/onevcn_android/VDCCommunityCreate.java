/*
 * Screen for creating a community. The user types a name made of letters, digits and spaces, picks
 * a logo and a background image from the camera or gallery, and chooses a card from a spinner.
 * onCreate calls initData to fetch the joined-community list from the server and addData to build
 * the card list from JSON held in CommonCons; a successful reply rebuilds that list. Each image
 * goes from camera or gallery to the cropper and then into the static URIs. submitCreate checks
 * every input before handing them to VDCCommunityConfirm through intent extras and the session.
 */
package com.tormero.onevcn_android;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.tormero.onevcn_android.adapter.SpinnerFontAdapter;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.constants.Settings;
import com.tormero.onevcn_android.customview.FontEditText;
import com.tormero.onevcn_android.customview.RoundImageView;
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.helper.ImageHelper;
import com.tormero.onevcn_android.model.CardDetails;
import com.tormero.onevcn_android.model.CommunityDetail;
import com.tormero.onevcn_android.model.CommunityResponse;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.model.VDCCard;
import com.tormero.onevcn_android.session.Session;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VDCCommunityCreate extends ParentActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

	/**
	 * These are static, so they outlive a single instance; onCreate resets them on a fresh start so
	 * each new screen starts with no images chosen.
	 */
	private static Uri uriLogo = null;
	private static Uri uriBackground = null;
	/**
	 * Set true after a logo crop succeeds and cleared only on a fresh start in onCreate;
	 * isBackground below works the same way for the background.
	 */
	private static boolean isLogo = false;
	private static boolean isBackground = false;

	RoundImageView communityLogo;
	ImageView communityBackground;
	TextView addLogoText;
	LinearLayout communityImageContainer;
	LinearLayout selectCard;
	FontEditText communityName;
	Spinner spinner;
	TextView bgHint;
	/**
	 * Cards offered in the spinner; addData replaces it with a new list on each call.
	 */
	List<VDCCard> listCard = null;
	RelativeLayout logoContainer;
	SpinnerFontAdapter spinnerFontAdapter;
	static final int REQUEST_TAKE_PHOTO = 1;
	/**
	 * Absolute path of the last file built by createImageFile.
	 */
	String mCurrentPhotoPath;
	/**
	 * Camera output target; the session keys temp_logo and temp_bg hold the same path so
	 * onActivityResult can find it.
	 */
	File photoFile = null;
	File temp = null;

	Session session;

	private String blockCharacterSet = "\"-±!@#$%^&*()_+{}:|<>?§[];\',./\\\\~";
	/**
	 * Only ASCII letters, digits and the space pass the name filter below.
	 */
	private String allowedCharSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890 ";

	/**
	 * The inserted text is kept only if every character of it is allowed. Typing "a" inserts "a";
	 * pasting "xyz" inserts "xyz"; pasting "ab!" inserts nothing. A deletion has an
	 * empty source, which contains() accepts, so deleting still works.
	 */
	private InputFilter filter = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// For a non-empty insertion, one disallowed character rejects all of it; returning
			// null keeps the source as typed, per the InputFilter contract.
			if(source.length() > 0) {
				for (int i = start; i < end; i++) {
					if (allowedCharSet.indexOf(source.charAt(i)) < 0) {
						return "";
					}
				}
				return null;
			}

			if (source != null && allowedCharSet.contains("" + source)) {
				return source;
			}

			return "";
		}
	};

	String language;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		session = new Session(getApplicationContext());

		// A null bundle means a fresh start rather than a recreation, so earlier images are
		// forgotten; on recreation the static URIs survive and are redrawn below.
		if (savedInstanceState == null) {
			uriLogo = null;
			uriBackground = null;
			isLogo = false;
			isBackground = false;
		}

		setContentView(R.layout.activity_community_create);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		// The title is left empty; the up arrow uses the red back icon and is handled in
		// onOptionsItemSelected.
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_red);

		communityLogo = (RoundImageView) findViewById(R.id.communityLogo);
		addLogoText = (TextView) findViewById(R.id.addLogoText);
		communityImageContainer = (LinearLayout) findViewById(R.id.communityImageContainer);
		selectCard = (LinearLayout) findViewById(R.id.selectCard);
		communityBackground = (ImageView) findViewById(R.id.communityBackground);
		spinner = (Spinner) findViewById(R.id.spinnerVC);
		bgHint = findViewById(R.id.txtBackgroundPicture);
		communityName = (FontEditText) findViewById(R.id.communityName);
		communityName.setFilters(new InputFilter[] { filter });

		// addData builds the card list from JSON already in CommonCons, which the adapter below
		// needs; initData may rebuild it later from the server reply.
		initData();
		addData();
		requestPermission();

		// Redraws images kept in the static URIs after a recreation and hides their placeholder
		// hints.
		if (uriLogo != null) {
			communityLogo.setImageBitmap(ImageHelper.decodeFile(new File(uriLogo.getPath())));
			addLogoText.setVisibility(View.GONE);
		}

		if (uriBackground != null) {
			communityBackground.setImageBitmap(ImageHelper.decodeFile(new File(uriBackground.getPath())));
			bgHint.setVisibility(View.GONE);
		}

		// The adapter is built over the list from addData; initData replaces it when the server
		// reply rebuilds the list.
		spinnerFontAdapter = new SpinnerFontAdapter(getApplicationContext(), R.layout.support_simple_spinner_dropdown_item, listCard);
		spinner.setAdapter(spinnerFontAdapter);

		showSpinner();

		// With no eligible card, showWarning shows a dialog whose button finishes the activity.
		if (listCard.size() == 0) {
			showWarning();
		}

		language = LocaleHelper.getLanguage(this);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		// The toolbar up arrow behaves like the back key, and the item is still passed to super.
		if (id == android.R.id.home) {
			onBackPressed();
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Single-button info dialog whose click finishes the activity; used whenever listCard turns
	 * out empty.
	 */
	public void showWarning() {
		DialogUtil.dialogNoImage(VDCCommunityCreate.this, getString(R.string.msg_info), getString(R.string.msg_you_dont_have_card_community), "ok", new ONeDialog.SingleButtonCallback() {
			@Override
			public void onClick(@NonNull ONeDialog dialog) {
				finish();
			}
		});
	}

	/**
	 * Rebuilds listCard from the cached JSON in CommonCons. A card is eligible when its status,
	 * ignoring case, is card ok, card blocked (virtual card) or card blocked (by customer). With
	 * no joined-community JSON, every eligible card is kept. Otherwise a card is kept only if it
	 * is eligible, its company name is empty and the community list has at least one entry; an
	 * empty community list leaves iconNetwork false, so nothing is added. If the card JSON parses
	 * to null, the list stays empty.
	 */
	private void addData() {
		listCard = new ArrayList<>();
		String subAcct = CommonCons.LIST_ACCOUNT_OK;
		String listCommunity = CommonCons.LIST_ACCOUNT_JOINED_COMM;
		CommunityResponse response = new Gson().fromJson(listCommunity, CommunityResponse.class);
		CardDetails cardDetails = new Gson().fromJson(subAcct, CardDetails.class);
		if (null != cardDetails) {
			if (null == response) {
				for (VDCCard accDetails : cardDetails.getData().getDetails()) {
					if (accDetails.getLocalCARDSTATUS().toLowerCase().equals("card ok")
							|| accDetails.getLocalCARDSTATUS().toLowerCase().equals("card blocked (virtual card)")
							|| accDetails.getLocalCARDSTATUS().toLowerCase().equals("card blocked (by customer)")) {
						listCard.add(accDetails);
					}
				}
			} else {
				// Both detail lists must be present; if either is null, listCard stays empty.
				if ((null != cardDetails.getData().getDetails()) && (null != response.getData().getDetails())) {
					for (VDCCard accDetails : cardDetails.getData().getDetails()) {
						boolean iconNetwork = false;
						for (CommunityDetail details : response.getData().getDetails()) {
							if (accDetails.getLocalCARDSTATUS().toLowerCase().equals("card ok")
									|| accDetails.getLocalCARDSTATUS().toLowerCase().equals("card blocked (virtual card)")
									|| accDetails.getLocalCARDSTATUS().toLowerCase().equals("card blocked (by customer)")) {
								if (accDetails.getLocalCOMPANY_NAME().equals("")) {
									accDetails.getLocalCONTRACT_NUMBER().equals(details.getLocalPAN());
									iconNetwork = true;
								} else {
									iconNetwork = false;
									break;
								}

							} else {
								iconNetwork = false;
								break;
							}
						}
						if (iconNetwork) {
							listCard.add(accDetails);
						}
					}
				}
			}
		}
	}

	private void requestPermission() {
		// Asks for camera access only when it has not been granted yet.
		if (ContextCompat.checkSelfPermission(VDCCommunityCreate.this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, 1712);
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, 1711);
		}
	}

	/**
	 * Layout click handlers; both open the same three-item chooser and differ only in which image
	 * they fill.
	 */
	public void selectLogo(View view) {
		selectLogoImage();
	}

	public void selectBackground(View view) {
		selectLogoBackground();
	}

	/**
	 * Item 0 opens the camera, item 1 the gallery with request code 1707, and item 2 dismisses;
	 * onActivityResult carries the pick on to a 1:1 crop.
	 */
	private void selectLogoImage() {
		final CharSequence[] items = { getString(R.string.take_photo_from_camera), getString(R.string.take_photo_from_library), getString(R.string.take_photo_cancel) };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.take_photo_title));
		builder.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int item) {
				if (item == 0) {
					dispatchTakePictureIntent(false);
				} else if (item == 1) {
					Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(galleryIntent, 1707);
				} else if (item == 2) {
					dialog.dismiss();
				}
			}
		});

		builder.show();
	}

	/**
	 * Same chooser for the background: the camera call passes true, the gallery uses 1708, and the
	 * later crop is 16:9.
	 */
	private void selectLogoBackground() {
		final CharSequence[] items = { getString(R.string.take_photo_from_camera), getString(R.string.take_photo_from_library), getString(R.string.take_photo_cancel) };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.take_photo_title));
		builder.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int item) {
				if (item == 0) {
					dispatchTakePictureIntent(true);
				} else if (item == 1) {
					Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(galleryIntent, 1708);
				} else if (item == 2) {
					dialog.dismiss();
				}
			}
		});

		builder.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Results chain through request codes. Camera 1711 or gallery 1707 leads to a 1:1 crop
		// that returns as 1709 for the logo; camera 1712 or gallery 1708 leads to a 16:9 crop that
		// returns as 1710 for the background. A cancelled camera or gallery step starts no crop.
		if (requestCode == 1711) {
			if (resultCode == RESULT_OK) {
				// Camera results are read from the stored temp path, the EXTRA_OUTPUT target, not
				// from the returned intent.
				startActivityForResult(CropImage.activity(Uri.fromFile(new File(session.get("temp_logo", "")))).setAspectRatio(1, 1).setFixAspectRatio(true).getIntent(getApplicationContext()), 1709);
			}
		} else if (requestCode == 1712) {
			if (resultCode == RESULT_OK) {
				startActivityForResult(CropImage.activity(Uri.fromFile(new File(session.get("temp_bg", "")))).setAspectRatio(16, 9).setFixAspectRatio(true).getIntent(getApplicationContext()), 1710);
			}
		} else if (requestCode == 1707) {
			if (resultCode == RESULT_OK) {
				startActivityForResult(CropImage.activity(data.getData()).setAspectRatio(1, 1).setFixAspectRatio(true).getIntent(getApplicationContext()), 1709);
			}
		} else if (requestCode == 1708) {
			if (resultCode == RESULT_OK) {
				startActivityForResult(CropImage.activity(data.getData()).setAspectRatio(16, 9).setFixAspectRatio(true).getIntent(getApplicationContext()), 1710);
			}
		} else if (requestCode == 1709) {
			// The recorded camera temp file is deleted whatever the crop outcome, and also when
			// this crop came from the gallery if a temp path is still stored.
			CropImage.ActivityResult result = CropImage.getActivityResult(data);

			if (session.has("temp_logo")) {
				File file = new File(Uri.parse(session.get("temp_logo", "")).getPath());
				ImageHelper.deleteImage(file);

			}
			// A successful crop sets the static URI that submitCreate reads and that onCreate
			// redraws after a recreation.
			if (resultCode == RESULT_OK) {
				uriLogo = result.getUri();
				communityLogo.setImageURI(uriLogo);
				addLogoText.setVisibility(View.GONE);
				isLogo = true;

				// Reapplies the language read in onCreate; an empty string leaves the locale
				// unchanged.
				if (language.length() > 0) {
					LocaleHelper.setLocale(getApplicationContext(), language);
				}
				showSpinner();
			} else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
				Exception error = result.getError();
				DialogHelper.showErrorDialog(this, error.getLocalizedMessage());
			}

		} else if (requestCode == 1710) {
			CropImage.ActivityResult result = CropImage.getActivityResult(data);

			// Same steps as the logo branch, using the background views and the temp_bg path.
			if (session.has("temp_bg")) {
				File file = new File(Uri.parse(session.get("temp_bg", "")).getPath());
				ImageHelper.deleteImage(file);

			}
			if (resultCode == RESULT_OK) {
				uriBackground = result.getUri();
				communityBackground.setImageURI(uriBackground);
				bgHint.setVisibility(View.GONE);
				isBackground = true;

				if (language.length() > 0) {
					LocaleHelper.setLocale(getApplicationContext(), language);
				}
				showSpinner();
			} else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
				Exception error = result.getError();
				DialogHelper.showErrorDialog(this, error.getLocalizedMessage());
			}
		}
	}

	/**
	 * Makes the card selector visible; called on create and after each successful crop.
	 */
	public void showSpinner() {
        selectCard.setVisibility(View.VISIBLE);
	}

	/**
	 * Checks the name, background, logo and card label in that order and shows only the first
	 * failing warning: with an empty name and no images, only the name warning appears. On success
	 * the image URIs go into the session under 1807 and 1808, while the name, card label, card
	 * chunk and language go as intent extras.
	 */
	public void submitCreate(View view) {
		language = LocaleHelper.getLanguage(this);
		String name = communityName.getText().toString();
		// Both values come from the selected VDCCard: its toString() is the label and its chunk
		// becomes cardPAN.
		String cardSelect = spinner.getSelectedItem().toString();
		String cardPAN = ((VDCCard) spinner.getSelectedItem()).getLocalCHUNK();

		if (!name.equals("")) {
			if (uriBackground != null) {
				if (uriLogo != null) {
					if (!cardSelect.equals("")) {
						Intent intent = new Intent(VDCCommunityCreate.this, VDCCommunityConfirm.class);
						intent.putExtra("1809", name);
						session.set("1807", uriLogo + "");
						session.set("1808", uriBackground + "");
						intent.putExtra("1810", cardSelect);
						intent.putExtra("1811", cardPAN);
						intent.putExtra("0011", language);
						startActivity(intent);
					} else {
						DialogHelper.showWarning(this, getString(R.string.msg_pls_select_card));
					}
				} else {
					DialogHelper.showWarning(this, getString(R.string.msg_pls_set_comm_logo));
				}
			} else {
				DialogHelper.showWarning(this, getString(R.string.msg_pls_set_comm_back));
			}
		} else {
			DialogHelper.showWarning(this, getString(R.string.msg_pls_input_comm_name));
		}
	}

	/**
	 * Builds a path in the app cache named JPEG_ plus a second-resolution time stamp plus an
	 * underscore, with no extension; no file is created here, since the camera app writes to it
	 * through EXTRA_OUTPUT. Two photos taken in the same second get the same path.
	 */
	private File createImageFile() {
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String imageFileName = "JPEG_" + timeStamp + "_";
		File storageDir = new File(getCacheDir(), imageFileName);
		mCurrentPhotoPath = storageDir.getAbsolutePath();
		return storageDir;
	}

	private void dispatchTakePictureIntent(boolean isBackground) {
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// Does nothing when no app can handle the capture intent.
		if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
			photoFile = createImageFile();

			if (photoFile != null) {
				Uri photoURI = FileProvider.getUriForFile(this, Settings.getPhotoURIProvider(), photoFile);
				// Each activity that can take the picture gets read and write access to the
				// provider URI, so whichever one runs can write the file.
				List<ResolveInfo> resInfoList = getApplicationContext().getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
				for (ResolveInfo resolveInfo : resInfoList) {
					String packageName = resolveInfo.activityInfo.packageName;
					getApplicationContext().grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				}
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

				// The path is saved in the session before the camera starts, so onActivityResult
				// can find the file under temp_bg or temp_logo and pass it to the cropper.
				if (isBackground) {
					session.set("temp_bg", photoFile.getPath());
					startActivityForResult(takePictureIntent, 1712);
				} else {
					session.set("temp_logo", photoFile.getPath());
					startActivityForResult(takePictureIntent, 1711);
				}
			}
		}
	}

	// =============================== initial
	// init data=============================================

	public void initData() {
		// Requests the joined communities from getListCommunityByPAN with the encrypted CIF, an
		// empty PAN and chunk, the session ID and the username; the progress dialog stays up until
		// the response callback runs.
		final ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(R.string.loading));
		Map<String, String> map = new HashMap<String, String>();
		map.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF, CommonCons.SESSION_ID_SUBSTR));
		map.put("instrPAN", "");
		map.put("instrChunk", "");
		map.put("instrSessionID", CommonCons.SESSION_ID);
		map.put("instrUsername", CommonCons.USERNAME);

		JSONObject jsonObject = new JSONObject(map);
		// Marks a request as in flight; it is cleared on an error, an unsuccessful response or
		// when the response has no details.
		Settings.isRequesting.put("Is Request", true);
		new AsyncHttpCall(false, Settings.isByPassSSL()).post(VDCCommunityCreate.this, Settings.getURL() + "getListCommunityByPAN", jsonObject.toString(), true, true, new AsyncHttpResponse() {
			@Override
			public void response(boolean status, String output) {
				progressDialog.dismiss();
                // Any body containing the text errorCode is treated as an API error, whatever the
                // status flag; code 403 logs the user out, and any other code is shown as it is.
                boolean isAPIError = output.contains("errorCode");

                if (isAPIError) {
                    ErrorCode errorCode = new Gson().fromJson(output.toString(), ErrorCode.class);

                    if (errorCode.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(VDCCommunityCreate.this, getString(R.string.msg_session_expired));
                        Settings.isRequesting.put("Is Request", false);
                    } else {
                        Settings.isRequesting.put("Is Request", false);
                        DialogHelper.showErrorDialog(VDCCommunityCreate.this, errorCode.getErrorCode());
                    }
                }  else {

					CommunityResponse response = new Gson().fromJson(output.toString(), CommunityResponse.class);
					// On success with details, the raw reply replaces the cached community JSON
					// that addData reads.
					if (response.isSuccess()) {
						if (response.getData().getDetails() != null) {
							CommonCons.LIST_ACCOUNT_JOINED_COMM = output.toString();
							// The cards were listed before this reply: list them again from it.
							addData();
							// Warns only if the rebuild emptied a list that had entries; an
							// initially empty list already got its warning in onCreate.
							if (listCard.size() == 0 && spinnerFontAdapter.getCount() > 0) {
								showWarning();
							}
							spinnerFontAdapter = new SpinnerFontAdapter(getApplicationContext(), R.layout.support_simple_spinner_dropdown_item, listCard);
							spinner.setAdapter(spinnerFontAdapter);
						} else {
							// Every path here clears the in-flight flag, so the language check
							// does not change the outcome.
							if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
								Settings.isRequesting.put("Is Request", false);
							} else {
								Settings.isRequesting.put("Is Request", false);
							}

							Settings.isRequesting.put("Is Request", false);

						}
					} else {
						Settings.isRequesting.put("Is Request", false);
					}

				}
			}
		});
	}
}
