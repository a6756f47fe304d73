package mudharabahapply

import com.brivevex.byon.core.model.remote.product.mudharabah.Products
import com.brivevex.byon.domain.model.Receipt
import producttype.ProductType

/** The steps of opening a Tabungan Mudharabah account, told to their host (TabunganMudharabahActivity). */
interface MudharabahApplyListener {

    /** The account was opened: its receipt. */
    fun showReceipt(responseReceipt: Receipt, productName: String)

    /** The customer chose a kind of product: its products to choose from. */
    fun onProductTypeSelected(productType: ProductType)

    /** The customer chose a product: its currency and first deposit. */
    fun onProductSelected(products: Products)
}
