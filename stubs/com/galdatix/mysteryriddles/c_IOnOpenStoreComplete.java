// Stand-in for the engine's store listener interface (brl.monkeystore IOnOpenStoreComplete).
package com.galdatix.mysteryriddles;

interface c_IOnOpenStoreComplete {
	void p_OnOpenStoreComplete(int t_result, c_Product[] t_products);
}
