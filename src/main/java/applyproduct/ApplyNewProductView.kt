package applyproduct

/** The host of the product list (ApplyNewProductActivity); the list opens each product's detail itself. */
interface ApplyNewProductView
