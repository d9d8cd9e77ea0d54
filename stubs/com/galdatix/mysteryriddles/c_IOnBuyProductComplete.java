// Stand-in for the engine's store listener interface (brl.monkeystore IOnBuyProductComplete).
package com.galdatix.mysteryriddles;

interface c_IOnBuyProductComplete {
	void p_OnBuyProductComplete(int t_result, c_Product t_product);
}
