/*
 * Builds the row lists for the app's side bar and its sub-menus (customer service, wealth
 * management, transfer, payment/purchase). Each row's id comes from the text of a nested enum
 * constant, so a screen can turn a tapped row's id back into a constant with that enum's
 * fromString. Titles and icons are read from Android resources through the passed Context each
 * time a list is built. The transfer and payment lists then go through sortAndAddSection, which
 * inserts header rows between category groups. The result is a flat list of plain and header rows
 * for an adapter to render.
 */
package com.brivevex.onemobileapp.app.Main.models;

import android.content.Context;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public class Menu implements Serializable
{
    /**
     * Side-bar row ids; every constant's text equals its own name, so toString returns the id that
     * SideBarMenu stores in each row.
     */
    public enum SideBar
    {
        HOME("HOME"),
        TRANSFER("TRANSFER"),
        PAYMENT_PURCHASE("PAYMENT_PURCHASE"),
        WEALTH_MANAGEMENT("WEALTH_MANAGEMENT"),
        FOREX_TRX("FOREX_TRX"),
        INVITE_FRIEND("INVITE_FRIEND"),
        MOBILE_CASH("MOBILE_CASH"),
        VDC("VDC"),
        CUSTOMER_SERVICE("CUSTOMER_SERVICE"),
        LOG_OUT("LOG_OUT"),
        NONE("NONE");

        private final String text;

        private SideBar(final String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }

        /**
         * Linear scan over values() with a case-sensitive equals on toString; a null or unmatched
         * text returns NONE instead of throwing as valueOf would.
         */
        public static SideBar fromString(String text) {
            for (SideBar s : SideBar.values())
            {
                if (s.toString().equals(text))
                    return s;
            }
            return NONE;
        }
    }

    /**
     * fromString here matches against the text in each constant's parentheses, not the constant
     * name, and CustomerServiceMenu stores that same text as the row id, so a round trip through
     * getId gives back the same constant.
     */
    public enum CustomerService
    {
        ATM_BRANCH("HOME"),
        PRODUCT("TRANSFER"),
        RATES("BILL_PAYMENT"),
        BLOCK_UNBLOCK("BLOCK_UNBLOCK"),
        FAQ("PURCHASE"),
        FEEDBACK("FEEDBACK"),
        ITR("ITR"),
        SETTING("UNIT_TRUST"),
        NONE("NONE");

        private final String text;

        private CustomerService(final String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }

        public static CustomerService fromString(String text) {
            for (CustomerService s : CustomerService.values())
            {
                if (s.toString().equals(text))
                    return s;
            }
            return NONE;
        }
    }

    /**
     * Only BONDS and INSURANCE depend on module checks in WealthManagementMenu, so the other four
     * ids are in every built list.
     */
    public enum WealthManagement
    {
        UNIT_TRUST("UNIT_TRUST"),
        INVESTMENT_PORTFOLIO("INVESTMENT_PORTFOLIO"),
        ONE_WEALTH("ONE_WEALTH"),
        PRIMARY_BONDS("PRIMARY_BONDS"),
        BONDS("BONDS"),
        INSURANCE("INSURANCE"),
        NONE("NONE");

        private final String text;

        private WealthManagement(final String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }

        public static WealthManagement fromString(String text) {
            for (WealthManagement s : WealthManagement.values())
            {
                if (s.toString().equals(text))
                    return s;
            }
            return NONE;
        }
    }

    /**
     * Ids for the transfer sub-menu rows; TransferMenu(Context) builds them with the category
     * constructor, so these rows carry no icon.
     */
    public enum TransferMenu
    {
        DOMESTIC("DOMESTIC"),
        OVERSEAS("OVERSEAS"),
        MANAGE_RECIPIENT("MANAGE_RECIPIENT"),
        MANAGE_SCHEDULE("MANAGE_SCHEDULE"),
        NONE("NONE");

        private final String text;

        private TransferMenu(final String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }

        public static TransferMenu fromString(String text) {
            for (TransferMenu s : TransferMenu.values())
            {
                if (s.toString().equals(text))
                    return s;
            }
            return NONE;
        }
    }

    public enum PaymentPurchaseMenu
    {
        BILL_PAYMENT("BILL_PAYMENT"),
        PURCHASE("PURCHASE"),
        MANAGE_RECIPIENT("MANAGE_RECIPIENT"),
        MANAGE_SCHEDULE("MANAGE_SCHEDULE"),
        NONE("NONE");

        private final String text;

        private PaymentPurchaseMenu(final String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }

        public static PaymentPurchaseMenu fromString(String text) {
            for (PaymentPurchaseMenu s : PaymentPurchaseMenu.values())
            {
                if (s.toString().equals(text))
                    return s;
            }
            return NONE;
        }
    }

    /**
     * Holds an enum constant's text for normal rows; it stays null for header rows made by
     * sortAndAddSection.
     */
    private String id;
    private String title;
    /**
     * Only set by the category constructor and read by sortAndAddSection to group rows; rows built
     * with an icon keep it null.
     */
    private String category;
    /**
     * Drawable resource id; rows built with the category constructor and header rows keep the int
     * default 0.
     */
    private int    image;
    /**
     * Copied from the caller at construction, often from StaticDataApp.statusDashboard; later
     * changes to that flag do not reach rows that already exist.
     */
    private boolean isLoading;
    private boolean isSectionHeader;
    /**
     * Set only by the second constructor; this class has no setter for it.
     */
    private boolean isLoadingBasedOnDashboard;

    /**
     * Icon row: category stays null and isLoadingBasedOnDashboard stays false.
     */
    public Menu(String id, String title, int image, boolean isLoading)
    {
        this.id = id;
        this.title = title;
        this.image = image;
        this.isLoading = isLoading;
    }

    /**
     * The leading boolean keeps this overload's signature distinct from the first; isLoading stays
     * false here.
     */
    public Menu(boolean isLoadingBasedOnDashboard, String id, String title, int image)
    {
        this.id = id;
        this.title = title;
        this.image = image;
        this.isLoadingBasedOnDashboard = isLoadingBasedOnDashboard;
    }

    /**
     * Category row for the sectioned lists; image stays 0, so the adapter must not rely on an icon
     * for these rows.
     */
    public Menu(String id, String title, String category, boolean isLoading)
    {
        this.id = id;
        this.title = title;
        this.category = category;
        this.isLoading = isLoading;
    }

    /**
     * Returns ten rows in a fixed order, HOME first and LOG_OUT last. FOREX_TRX and INVITE_FRIEND
     * use the dashboard constructor, so only they have isLoadingBasedOnDashboard true. Every row
     * has isLoading false.
     */
    public static ArrayList<Menu> SideBarMenu(Context context)
    {
        ArrayList<Menu> mMenu = new ArrayList<>();

        mMenu.add(new Menu(SideBar.HOME.toString(), context.getResources().getString(R.string.home), R.drawable.sidebar_home, false));
        mMenu.add(new Menu(SideBar.TRANSFER.toString(), context.getResources().getString(R.string.transfer), R.drawable.sidebar_transfer, false));
        mMenu.add(new Menu(SideBar.PAYMENT_PURCHASE.toString(), context.getResources().getString(R.string.payment_purchase), R.drawable.sidebar_payment, false));
        mMenu.add(new Menu(SideBar.WEALTH_MANAGEMENT.toString(), context.getResources().getString(R.string.wealth_management), R.drawable.sidebar_wealth, false));
        mMenu.add(new Menu(true, SideBar.FOREX_TRX.toString(), context.getResources().getString(R.string.fx_transaction), R.drawable.sidebar_fx));
        mMenu.add(new Menu(true, SideBar.INVITE_FRIEND.toString(), context.getResources().getString(R.string.cgc_invite_friend), R.drawable.sidebar_refer_a_friend));
        mMenu.add(new Menu(SideBar.MOBILE_CASH.toString(), context.getResources().getString(R.string.mobile_cash), R.drawable.sidebar_withdrawal, false));
        mMenu.add(new Menu(SideBar.VDC.toString(), context.getResources().getString(R.string.virtual_debit_card), R.drawable.sidebar_debitcard, false));
        mMenu.add(new Menu(SideBar.CUSTOMER_SERVICE.toString(), context.getResources().getString(R.string.customer_service), R.drawable.sidebar_customerservice, false));
        mMenu.add(new Menu(SideBar.LOG_OUT.toString(), context.getResources().getString(R.string.logout), R.drawable.sidebar_logout, false));

        return mMenu;
    }

    /**
     * All rows are fixed except ITR, whose isLoading is the value of StaticDataApp.statusDashboard
     * at the moment the list is built.
     */
    public static ArrayList<Menu> CustomerServiceMenu(Context context)
    {
        ArrayList<Menu> mMenu = new ArrayList<>();

        mMenu.add(new Menu(CustomerService.ATM_BRANCH.toString(), context.getResources().getString(R.string.atm_and_branch_location), R.drawable.ic_sidemenu_location, false));
        mMenu.add(new Menu(CustomerService.PRODUCT.toString(), context.getResources().getString(R.string.product_information), R.drawable.ic_sidemenu_products, false));
        mMenu.add(new Menu(CustomerService.RATES.toString(), context.getResources().getString(R.string.rates), R.drawable.ic_sidemenu_rates, false));
        mMenu.add(new Menu(CustomerService.BLOCK_UNBLOCK.toString(), context.getResources().getString(R.string.block_unblock_card), R.drawable.ic_sidemenu_block_unblock_card, false));
        mMenu.add(new Menu(CustomerService.FAQ.toString(), context.getResources().getString(R.string.faq), R.drawable.ic_sidemenu_faq, false));
        mMenu.add(new Menu(CustomerService.FEEDBACK.toString(), context.getResources().getString(R.string.feedback_toolbar), R.drawable.ic_feedback_red, false));
        mMenu.add(new Menu(CustomerService.ITR.toString(), context.getResources().getString(R.string.internet_transaction_record), R.drawable.ic_sidemenu_itr, StaticDataApp.statusDashboard));
        mMenu.add(new Menu(CustomerService.SETTING.toString(), context.getResources().getString(R.string.setting), R.drawable.ic_sidemenu_settings, false));

        return mMenu;
    }

    /**
     * UNIT_TRUST and INVESTMENT_PORTFOLIO take their loading state from the dashboard flag. BONDS
     * and INSURANCE are added only when their module check passes, so the list holds 4 to 6 rows.
     * Rows after PRIMARY_BONDS have no fixed index, so look them up by getId.
     */
    public static ArrayList<Menu> WealthManagementMenu(Context context)
    {
        ArrayList<Menu> mMenu = new ArrayList<>();

        mMenu.add(new Menu(WealthManagement.UNIT_TRUST.toString(), context.getResources().getString(R.string.unit_trust), R.drawable.ic_sidemenu_unit_trust, StaticDataApp.statusDashboard));
        mMenu.add(new Menu(WealthManagement.INVESTMENT_PORTFOLIO.toString(), context.getResources().getString(R.string.investment_portfolio), R.drawable.ic_sidemenu_investment, StaticDataApp.statusDashboard));
        mMenu.add(new Menu(WealthManagement.ONE_WEALTH.toString(), context.getResources().getString(R.string.one_wealth), R.drawable.ic_sidemenu_onewealth, false));
        mMenu.add(new Menu(WealthManagement.PRIMARY_BONDS.toString(), context.getResources().getString(R.string.primary_bonds), R.drawable.ic_sidemenu_bondsell, false));
        // Each module check runs on its own: BONDS can be missing while INSURANCE is present, and
        // the reverse.
        if (BaseTopbarActivity.isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.SECONDARY_BOND)) {
            mMenu.add(new Menu(WealthManagement.BONDS.toString(), context.getResources().getString(R.string.bonds), R.drawable.ic_sidemenu_secondary_bond, false));
        }
        if (BaseTopbarActivity.isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.BANCA)) {
            mMenu.add(new Menu(WealthManagement.INSURANCE.toString(), context.getResources().getString(R.string.insurance), R.drawable.ic_sidemenu_bancass, false));
        }

        return mMenu;
    }

    /**
     * The four rows come in two category runs. sortAndAddSection turns them into six rows:
     * transfer_option header, DOMESTIC, OVERSEAS, manage header, MANAGE_RECIPIENT,
     * MANAGE_SCHEDULE.
     */
    public static ArrayList<Menu> TransferMenu(Context context) {
        ArrayList<Menu> mMenu = new ArrayList<>();

        mMenu.add(new Menu(TransferMenu.DOMESTIC.toString(), context.getResources().getString(R.string.domestic_transfer), context.getResources().getString(R.string.transfer_option), StaticDataApp.statusDashboard));
        mMenu.add(new Menu(TransferMenu.OVERSEAS.toString(), context.getResources().getString(R.string.overseas_transfer), context.getResources().getString(R.string.transfer_option), StaticDataApp.statusDashboard));
        mMenu.add(new Menu(TransferMenu.MANAGE_RECIPIENT.toString(), context.getResources().getString(R.string.manage_recipient), context.getResources().getString(R.string.manage), StaticDataApp.statusDashboard));
        mMenu.add(new Menu(TransferMenu.MANAGE_SCHEDULE.toString(), context.getResources().getString(R.string.manage_schedule), context.getResources().getString(R.string.manage), StaticDataApp.statusDashboard));

        return sortAndAddSection(mMenu);
    }

    /**
     * Same shape as TransferMenu: the payment_purchase_option run comes first, then the manage
     * run, giving six rows with two headers.
     */
    public static ArrayList<Menu> PaymentPurchaseMenu(Context context) {
        ArrayList<Menu> mMenu = new ArrayList<>();

        mMenu.add(new Menu(PaymentPurchaseMenu.BILL_PAYMENT.toString(), context.getResources().getString(R.string.bill_payment), context.getResources().getString(R.string.payment_purchase_option), StaticDataApp.statusDashboard));
        mMenu.add(new Menu(PaymentPurchaseMenu.PURCHASE.toString(), context.getResources().getString(R.string.purchase), context.getResources().getString(R.string.payment_purchase_option), StaticDataApp.statusDashboard));
        mMenu.add(new Menu(PaymentPurchaseMenu.MANAGE_RECIPIENT.toString(), context.getResources().getString(R.string.manage_recipient), context.getResources().getString(R.string.manage), StaticDataApp.statusDashboard));
        mMenu.add(new Menu(PaymentPurchaseMenu.MANAGE_SCHEDULE.toString(), context.getResources().getString(R.string.manage_schedule), context.getResources().getString(R.string.manage), StaticDataApp.statusDashboard));

        return sortAndAddSection(mMenu);
    }

    /**
     * Walks the rows in their given order and starts a new section whenever a row's category
     * differs, ignoring case, from the category of the row before it. Each row is copied once
     * after any header it triggers. Grouping depends on the input order: rows of the same category
     * that are not adjacent get a second header.
     */
    private static ArrayList<Menu> sortAndAddSection(ArrayList<Menu> mMenu)
    {
        ArrayList mMenuToAdd = new ArrayList<>();
        Collections.sort(mMenuToAdd);

        String presentGroup = "";

        for (int index = 0; index < mMenu.size(); index++)
        {
            // Compares resolved resource strings, not resource ids. If two adjacent category names
            // match when case is ignored, they fall under one header.
            if (!(presentGroup.equalsIgnoreCase(mMenu.get(index).getCategory())))
            {
                // Adding header row
                Menu menu = new Menu(null, mMenu.get(index).getCategory(), null, false);
                // A header row reuses the category name as its title and has a null id and null
                // category. This flag is the only way an adapter can tell it apart from a normal
                // row.
                menu.setSectionHeader(true);
                mMenuToAdd.add(menu);
                // Updated only when a header is added, so the following rows of the same category
                // skip the header branch.
                presentGroup = mMenu.get(index).getCategory();
            }
            mMenuToAdd.add(mMenu.get(index));
        }

        return mMenuToAdd;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public boolean isLoadingBasedOnDashboard() {
        return isLoadingBasedOnDashboard;
    }

    public boolean isSectionHeader() {
        return isSectionHeader;
    }

    public void setSectionHeader(boolean sectionHeader) {
        isSectionHeader = sectionHeader;
    }
}
