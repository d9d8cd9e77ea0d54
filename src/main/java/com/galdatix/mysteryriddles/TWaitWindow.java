/*
 * Shows a slowly fading hourglass while a store, purchase, owned-products or newsletter sign-up
 * request is pending, and takes the result through the matching callback. Each callback picks a
 * message, mostly from promo text loaded in setup, puts it in the shared info or refresh window,
 * adds that window to screen and then calls close so the hourglass fades out. The screen field
 * must be set before any callback that shows a window fires.
 */
package com.galdatix.mysteryriddles;

class TWaitWindow extends TWindow implements c_IOnOpenStoreComplete,c_IOnBuyProductComplete,c_IOnGetOwnedProductsComplete,IOnSingUpRequestComplete{
	public final TWaitWindow initWaitWindow(){super.initWindow();
		return this;
	}
	
	/**
	 * Messages read by setup from chosen promo.txt lines; callbacks join pairs such as 0 and 1 or
	 * 6 and 7 with a space.
	 */
	String[] txtIAP=bb_std_lang.stringArray(12);
	int mode=0;
	Screen screen=null;
	
	@Override
	public final int setup(){
		aSpeed=0.03f; //Very Slow fade
		TxtFile ft=GuiUtils.loadTxtFile("txt/"+AppGlobals.g_langDir+"/promo.txt");
		txtIAP[0]=GuiUtils.readTxtData(ft,12);
		txtIAP[1]=GuiUtils.readTxtData(ft,13);
		txtIAP[2]=GuiUtils.readTxtData(ft,14);
		txtIAP[3]=GuiUtils.readTxtData(ft,16);
		txtIAP[4]=GuiUtils.readTxtData(ft,17);
		txtIAP[5]=GuiUtils.readTxtData(ft,18);
		txtIAP[6]=GuiUtils.readTxtData(ft,20);
		txtIAP[7]=GuiUtils.readTxtData(ft,21);
		txtIAP[8]=GuiUtils.readTxtData(ft,22);
		txtIAP[9]=GuiUtils.readTxtData(ft,9);
		txtIAP[11]=GuiUtils.readTxtData(ft,38);
		return 0;
	}
	@Override
	public final int drawContent(){
		// Alpha follows the fade driven by updateFade and is reset to 1 afterwards so later
		// drawing is not tinted.
		bb_graphics.g_SetAlpha(alpha);
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rCommerce.m_hourglass,512.0f,384.0f,0);
		bb_graphics.g_SetAlpha(1.0f);
		return 0;
	}
	@Override
	public final int updateContent(){
		updateFade();
		return 0;
	}
	@Override
	public final void p_OnOpenStoreComplete(int result,c_Product[] products){
		// Any non-zero result sends the refresh window to this screen, while success only closes.
		if(result!=0) {
			AppGlobals.g_refreshWindow.m_screen=screen;
			screen.addWindow(AppGlobals.g_refreshWindow);
		}
		close();
	}
	@Override
	public final void p_OnBuyProductComplete(int result,final c_Product product){
		int resultCode=result;
		if(resultCode==-1){ // Error
			AppGlobals.g_infoWindow.m_text=txtIAP[6]+" "+txtIAP[7];
		} else if (resultCode==0){ // Successfully
			// Type 2 records the purchase with SavePurchase and type 1 resolves a consumable by
			// its identifier; any other type leaves the info text as it was.
			int pType=product.p_Type();
			if(pType==2){
				AppGlobals.g_infoWindow.m_text=txtIAP[0]+" "+txtIAP[1];
				bb_MCommerce.g_SavePurchase();
			}else if(pType==1){
				AppGlobals.g_infoWindow.m_text=txtIAP[0];
				bb_MCommerce.g_ResolveConsumable(product.p_Identifier());
			} 

		} else if (resultCode==1){ // Cancel
			AppGlobals.g_infoWindow.m_text=txtIAP[11];
		}
		screen.addWindow(AppGlobals.g_infoWindow);
		close();
	}
	@Override
	public final void p_OnGetOwnedProductsComplete(int result,c_Product[] products){
		int resultCode=result;
		if(resultCode==-1) { // Error
			AppGlobals.g_infoWindow.m_text=txtIAP[6]+" "+txtIAP[7];
		} else if (resultCode==0){ // Successfully
			boolean userHasProduct=false;
			c_Product[] productArray=products;
			int n=0;
			while(n<bb_std_lang.length(productArray)) {
				c_Product product=productArray[n];

				n=n+1;
				// The loop stops at the first owned product whose identifier matches
				// g_iapProductId[0], and only that entry decides whether the purchase is restored.
				if(product.p_Identifier().compareTo(bb_MCommerce.g_iapProductId[0])==0) {
					userHasProduct=true;
					break;
				}
			}
			if(userHasProduct) {
				AppGlobals.g_infoWindow.m_text=txtIAP[3]+" "+txtIAP[4];
				bb_MCommerce.g_SavePurchase();
			}else{
				AppGlobals.g_infoWindow.m_text=txtIAP[9];
			}
		} else if (resultCode==1){ // Cancel
			AppGlobals.g_infoWindow.m_text=txtIAP[11];
		}
		screen.addWindow(AppGlobals.g_infoWindow);
		close();
	}
	@Override
	public final void onSingUpRequestComplete(int result){
		int resultCode=result;
		if(resultCode==3){
			AppGlobals.g_infoWindow.m_text=AppGlobals.g_newsletterScreen.text[9];
			screen.addWindow(AppGlobals.g_infoWindow);
		}else if(resultCode==1 || resultCode==4){
			AppGlobals.g_newsletterScreen.sended=1;
			bb_input.g_DisableKeyboard();
			AppGlobals.g_profileManager.m_newsletterSinged=1;
		}else if(resultCode==2){
			AppGlobals.g_infoWindow.m_text=AppGlobals.g_newsletterScreen.text[8];
			screen.addWindow(AppGlobals.g_infoWindow);
		}
		close();
	}
}
