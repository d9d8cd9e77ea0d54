// Stand-in for the engine's HTTP listener interface (brl.httprequest IOnHttpRequestComplete).
package com.galdatix.mysteryriddles;

interface c_IOnHttpRequestComplete {
	void p_OnHttpRequestComplete(c_HttpRequest t_req);
}
