// Stand-in for the engine's store listener interface (brl.monkeystore IOnGetOwnedProductsComplete).
package com.galdatix.mysteryriddles;

interface c_IOnGetOwnedProductsComplete {
	void p_OnGetOwnedProductsComplete(int t_result, c_Product[] t_products);
}
