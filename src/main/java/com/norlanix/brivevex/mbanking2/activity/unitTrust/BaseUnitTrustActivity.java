/*
 * Base activity for the unit trust screens: it carries a navigation origin (PageNavigate) and the
 * selected account from screen to screen, offers back-navigation and a quit prompt, hosts dialog
 * fragments in a container view, and wraps the unit trust web-service calls. Both values come from
 * the launching intent on a fresh start or from saved state after recreation, are saved again in
 * onSaveInstanceState, and are copied into every intent launched through the two-argument
 * startActivityForResult. Each Fetch class sends its request from its constructor (after a module
 * check in some), shows the loading indicator and passes the reply to the subclass's result
 * method.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.ShareDialogUiFragment;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.STncBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTProductDetail;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTProductList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTRedeemProductList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSourceOfFundList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSwitchFromList;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.io.Serializable;
import java.util.List;

public abstract class BaseUnitTrustActivity extends BaseTopbarActivity {

    /* Start Bundle Key Data */
    public static final String KEY_DATA_SELECTED_ACCOUNT = "key of data selected acc";
    /* End Bundle Key Data */

    /* Start Generic Entity */
    public PageNavigate pageNavigate = PageNavigate.NONE;
    /**
     * Account picked earlier in the flow. goBackProductListPage and
     * goBackMultiOwnedProductListPage read its key, so it must be set before they run, and
     * passData forwards it to the next screen.
     */
    protected MapPojo selectedAcc;
    /* End Generic Entity */

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the same two values setupTopbar restores, so a recreated activity keeps its origin
        // page and its account.
        pageNavigate.attachTo(outState);
        outState.putSerializable(KEY_DATA_SELECTED_ACCOUNT, selectedAcc);
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();

        // No saved state means a fresh start, so the values come from the launching intent; after
        // recreation they come from the bundle written in onSaveInstanceState. A missing origin
        // resolves to NONE in both cases.
        if (savedInstanceState == null) {
            pageNavigate = PageNavigate.detachFrom(getIntent());
            selectedAcc = (MapPojo) getIntent().getSerializableExtra(KEY_DATA_SELECTED_ACCOUNT);
        } else {
            pageNavigate = PageNavigate.detachFrom(savedInstanceState);
            selectedAcc = (MapPojo) savedInstanceState.getSerializable(KEY_DATA_SELECTED_ACCOUNT);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Adding the extras before delegating gives the next unit trust screen the same origin and
        // account, because that screen's setupTopbar reads them back from its intent.
        passData(intent);
        super.startActivityForResult(intent, requestCode);
    }

    private void passData(Intent i) {
        pageNavigate.attachTo(i);
        // selectedAcc is cast to Serializable for putExtra and stored under the same key
        // setupTopbar reads.
        i.putExtra(KEY_DATA_SELECTED_ACCOUNT, (Serializable) selectedAcc);
    }

    /* Start Generic Method */
    protected View.OnClickListener onCancelClickUT = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            quitAlertDialogUT(BaseUnitTrustActivity.this);
        }
    };

    protected void quitAlertDialogUT(Context context) {
        // Asks to confirm leaving. Either button closes the dialog, and only the positive button
        // finishes this activity.
        SHAlert.showAlertDialog(context, null, getString(R.string.mb2_common_alert_quitMsg), getString(R.string.mb2_common_alert_yesBtn), getString(R.string.mb2_common_alert_noBtn)
                , new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        if (which.equals(DialogAction.POSITIVE)) {
                            finish();
                        }
                    }
                });
    }

    protected void goBack() {
        // Returns to the screen named by the origin this flow was entered from. NONE matches no
        // case, so nothing happens. FetchUnitTrustSOF also calls this when no source of fund is
        // found.
        switch (pageNavigate) {
            case RiskProfile:
                goBackUnitTrustPage(this);
                break;
            case Productlist:
                goBackProductListPage(this);
                break;
            case MultiOwnedProductList:
                goBackMultiOwnedProductListPage(this);
                break;
            case ProductDetail:
                goBackSecondEntry(this);
                break;
        }
    }

    protected void goBackUnitTrustPage(Context context) {
        Intent intent = new Intent(context, UnitTrustRiskProfileActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an instance of the target already in the back stack and
        // closes every activity above it, rather than stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        nextWithRefreshSession(intent);
    }

    protected void goBackProductListPage(final Context context) {
        // Re-fetches the owned product list for the selected account before returning, and false
        // skips the module check. The reply is not passed on, and the intent carries no extras.
        new FetchOwnedProductList(selectedAcc.getKey(), this, false) {
            @Override
            public void result(SUTProductList sutProductList) {
                Intent intent = new Intent(BaseUnitTrustActivity.this, UnitTrustOwnedProductListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        };
    }

    protected void goBackSecondEntry(Context context) {
        Intent intent = new Intent(context, UnitTrustProductDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        nextWithRefreshSession(intent);
    }

    protected void goBackMultiOwnedProductListPage(final Context context) {
        // Same re-fetch as goBackProductListPage, but returns to the multi-owned product list
        // screen.
        new FetchOwnedProductList(selectedAcc.getKey(), this, false) {
            @Override
            public void result(SUTProductList sutProductList) {
                Intent intent = new Intent(BaseUnitTrustActivity.this, UnitTrustMultiOwnedProductListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        };
    }
        /* End Generic Method */

    public void dialogShow(UIDialogBeanBase dialogBean) {
        dialogShow(dialogBean, null);
    }

    public void dialogShow(UIDialogBeanBase dialogBean, ShareDialogUiFragment.OnShareDialogFragmentCallback callback) {
        // dialogFragment on this line and in the add call below is the inherited container view,
        // and the local of the same name is the new fragment. The container is made visible first,
        // then the fragment is added into it under the bean's tag. The callback may be null, as in
        // the one-argument overload.
        dialogFragment.setVisibility(View.VISIBLE);

        ShareDialogUiFragment dialogFragment = ShareDialogUiFragment.newInstance(dialogBean, callback);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(BaseUnitTrustActivity.this.dialogFragment.getId(), dialogFragment, dialogBean.getTag());
        transaction.commit();
    }

    protected void dialogDismiss() {
        // Removes every fragment the support manager holds, not only dialogs, each in its own
        // committed transaction, then hides the container.
        List<Fragment> fragment = getSupportFragmentManager().getFragments();
        if (fragment != null) {
            for (Fragment dialog : fragment) {
                getSupportFragmentManager().beginTransaction().remove(dialog).commit();
            }
        }
        dialogFragment.setVisibility(View.GONE);
    }

    /* Start About WS */
    public static abstract class FetchOwnedProductList {
        /**
         * The two-argument form checks the subscription module and lists all owned products. The
         * three-argument form lets the caller skip the check. The four-argument form can also
         * limit the list to subscribe-only products.
         */
        public FetchOwnedProductList(final String acId, final Context context) {
            call(acId, context, true, false);
        }

        public FetchOwnedProductList(final String acId, final Context context, final boolean isStartTimer) {
            call(acId, context, isStartTimer, false);
        }

        public FetchOwnedProductList(final String acId, final Context context, final boolean isStartTimer, final boolean isSubscribeOnly) {
            call(acId, context, isStartTimer, isSubscribeOnly);
        }

        private void call(final String acId, final Context context, final boolean isStartTimer, final boolean isSubscribeOnly) {
            // The module check runs only when isStartTimer is true. If it rejects, no loading is
            // shown, no call is made and result is never invoked.
            if (isStartTimer && !isAllowModule(context, ModuleEnum.UT_SUBSCRIPTION)) {
                return;
            }
            Loading.showLoading(context);
            // Both branches call result before dismissing the loading indicator, so result runs
            // while the indicator is still showing.
            if (isSubscribeOnly) {
                new SetupWS().unitTrustOwnProductListSubscribeOnly(acId, new SimpleSoapResult<SUTProductList>(context) {
                    @Override
                    public void taskEndResult(SUTProductList sutProductList) {
                        result(sutProductList);
                        Loading.cancelLoading();
                    }
                });
            } else {
                new SetupWS().unitTrustOwnProductList(acId, new SimpleSoapResult<SUTProductList>(context) {
                    @Override
                    public void taskEndResult(SUTProductList sutProductList) {
                        result(sutProductList);
                        Loading.cancelLoading();
                    }
                });
            }
        }

        public abstract void result(SUTProductList sutProductList);
    }

    public static abstract class FetchProductDetail {
        public FetchProductDetail(final String productId, final String productCode, final Context context) {
            Loading.showLoading(context);
            new SetupWS().unitTrustProductDetail(productId, productCode, new SimpleSoapResult<SUTProductDetail>(context) {
                @Override
                public void taskEndResult(SUTProductDetail sutProductDetail) {
                    result(sutProductDetail);
                    Loading.cancelLoading();
                }
            });
        }

        public abstract void result(SUTProductDetail sutProductDetail);
    }

    public static abstract class FetchUnitTrustSOF {
        public FetchUnitTrustSOF(String productUuid, String actypCat, final Context context) {
            Loading.showLoading(context);
            new SetupWS().unitTrustSourceOfFund(productUuid, actypCat, new SimpleSoapResult<SUTSourceOfFundList>(context) {
                @Override
                public void taskEndResult(SUTSourceOfFundList sutSourceOfFundList) {
                    Loading.cancelLoading();
                    // The indicator is cancelled before this check. A null or empty account list
                    // shows an error and, once it is dismissed, sends the user back through goBack
                    // instead of calling result, so context must be a BaseUnitTrustActivity for
                    // the cast.
                    if (sutSourceOfFundList.getAccountBeanList() == null || sutSourceOfFundList.getAccountBeanList().size() == 0) {
                        SHAlert.showAlertDialog(context, context.getString(R.string.mb2_ao_alert_error), context.getString(R.string.mb2_ut_eror_noSourceOfFund), new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                ((BaseUnitTrustActivity) context).goBack();
                            }
                        });
                    } else {
                        result(sutSourceOfFundList);
                    }
                }
            });
        }

        public abstract void result(SUTSourceOfFundList sutSourceOfFundList);
    }

    public static abstract class FetchUnitTrustRedeemProductListWs {
        public FetchUnitTrustRedeemProductListWs(final Context context) {
            // Without the redemption module, no loading is shown and result is never called.
            if (!isAllowModule(context, ModuleEnum.UT_REDEMPTION))
                return;
            Loading.showLoading(context);
            new SetupWS().unitTrustRedeemProductList(new SimpleSoapResult<SUTRedeemProductList>(context) {
                @Override
                public void taskEndResult(SUTRedeemProductList sutSwitchFromList) {
                    result(sutSwitchFromList);
                    Loading.cancelLoading();
                }
            });

        }

        public abstract void result(SUTRedeemProductList sutSwitchFromList);
    }

    public static abstract class FetchUnitTrustSwitchFromListWs {
        public FetchUnitTrustSwitchFromListWs(final Context context) {
            call(context, true);
        }

        public FetchUnitTrustSwitchFromListWs(final Context context, final boolean realaseLoading) {
            call(context, realaseLoading);
        }

        /**
         * With realaseLoading false, the loading indicator stays up after result runs, and the
         * caller must cancel it. The module check works as in the other fetches.
         */
        private void call(final Context context, final boolean realaseLoading) {
            if (!isAllowModule(context, ModuleEnum.UT_SWITCHING))
                return;
            Loading.showLoading(context);
            new SetupWS().unitTrustSwitchFromList(new SimpleSoapResult<SUTSwitchFromList>(context) {
                @Override
                public void taskEndResult(SUTSwitchFromList sutSwitchFromList) {
                    result(sutSwitchFromList);
                    if (realaseLoading)
                        Loading.cancelLoading();
                }
            });
        }

        public abstract void result(SUTSwitchFromList sutSwitchFromList);
    }

    public static abstract class FetchUnitTrustTNC {
        public FetchUnitTrustTNC(final Context context, String air) {
            Loading.showLoading(context);
            new SetupWS().omniTermAndConditionResponse(air, new SimpleSoapResult<STncBean>(context) {
                @Override
                public void taskEndResult(STncBean sTnc) {
                    result(sTnc);
                    Loading.cancelLoading();
                }
            });
        }

        public abstract void result(STncBean sTnc);
    }

    public static abstract class FetchUnitTrustQuickStep1 {
        public FetchUnitTrustQuickStep1(final Context context, String riskCode, String riskProfile, String rsaQuestion2, String rsaQuestion3) {
            Loading.showLoading(context);
            new SetupWS().unitTrustQuickStep1(riskCode, riskProfile, rsaQuestion2, rsaQuestion3, new SimpleSoapResult<SUTProductList>(context) {
                @Override
                public void taskEndResult(SUTProductList sutProductList) {
                    result(sutProductList);
                    Loading.cancelLoading();
                }
            });
        }

        public abstract void result(SUTProductList sutProductList);
    }
    /* End WS */

    /* Start Page Navigation Enum */
    public static enum PageNavigate {
        /**
         * Only ordinals are stored, so the order of these constants is part of the saved format,
         * and reordering them would map an already stored value to a different page. Example:
         * ProductDetail is stored as 3 and read back as values()[3].
         */
        RiskProfile, Productlist, MultiOwnedProductList, ProductDetail, NONE;

        /**
         * The class name is the one key used for both intents and bundles.
         */
        private static final String name = PageNavigate.class.getName();

        public void attachTo(Intent i) {
            i.putExtra(name, this.ordinal());
        }

        public void attachTo(Bundle bundle) {
            bundle.putInt(name, this.ordinal());
        }

        public static PageNavigate detachFrom(Bundle bundle) {
            // A missing key reads as -1 and maps to NONE. Any other stored value must be a valid
            // ordinal for the values() lookup.
            if (bundle.getInt(name, -1) == -1)
                return NONE;
            else
                return PageNavigate.values()[bundle.getInt(name, -1)];
        }

        public static PageNavigate detachFrom(Intent intent) {
            // Here the key's presence is tested instead, so a stored value is used as it is.
            if (!intent.hasExtra(name))
                return NONE;
            else
                return PageNavigate.values()[intent.getIntExtra(name, -1)];
        }
    }
    /* End Page Navigation Enum */

}
