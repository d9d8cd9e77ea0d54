package com.galdatix.mysteryriddles;

/**
 * Hourglass shown while a store, purchase, owned-products or sign-up request is pending. Each
 * callback queues a follow-up window on screen, then fades this one out.
 */
class TWaitWindow extends TWindow implements IOnOpenStoreComplete,IOnBuyProductComplete,IOnGetOwnedProductsComplete,IOnSingUpRequestComplete{
	public final TWaitWindow initWaitWindow(){super.initWindow();
		return this;
	}
	
	String[] txtIAP=bb_std_lang.stringArray(12);
	int mode=0;
	TScreen screen=null;
	
	@Override
	public final int setup(){
		// The fade step is per delta unit, so 0.03 takes about 33 units for a full fade against 20
		// at the default 0.05.
		aSpeed=0.03f; //Very Slow fade
		TTxtFile ft=GuiUtils.loadTxtFile("txt/"+AppGlobals.langDir+"/promo.txt");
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
		bb_graphics.SetAlpha(alpha);
		bb_graphics.DrawImage(MGlobalResources.rCommerce.hourglass,512.0f,384.0f,0);
		bb_graphics.SetAlpha(1.0f);
		return 0;
	}
	@Override
	public final int updateContent(){
		updateFade();
		return 0;
	}
	@Override
	public final void onOpenStoreComplete(int result,Product[] products){
		// Any non-zero result opens the refresh window on this screen before closing.
		if(result!=0) {
			AppGlobals.refreshWindow.screen=screen;
			screen.addWindow(AppGlobals.refreshWindow);
		}
		close();
	}
	@Override
	public final void onBuyProductComplete(int result,final Product product){
		int resultCode=result;
		// Result codes are -1 error, 0 success and 1 cancel. Any other code still shows infoWindow
		// with its previous text.
		if(resultCode==-1){ // Error
			AppGlobals.infoWindow.text=txtIAP[6]+" "+txtIAP[7];
		} else if (resultCode==0){ // Successfully
			int pType=product.type();
			// Type 2 is saved as a purchase and type 1 is resolved as a consumable by identifier.
			// Other types leave the text unchanged.
			if(pType==2){
				AppGlobals.infoWindow.text=txtIAP[0]+" "+txtIAP[1];
				MCommerce.savePurchase();
			}else if(pType==1){
				AppGlobals.infoWindow.text=txtIAP[0];
				MCommerce.resolveConsumable(product.identifier());
			} 

		} else if (resultCode==1){ // Cancel
			AppGlobals.infoWindow.text=txtIAP[11];
		}
		screen.addWindow(AppGlobals.infoWindow);
		close();
	}
	@Override
	public final void onGetOwnedProductsComplete(int result,Product[] products){
		int resultCode=result;
		if(resultCode==-1) { // Error
			AppGlobals.infoWindow.text=txtIAP[6]+" "+txtIAP[7];
		} else if (resultCode==0){ // Successfully
			boolean userHasProduct=false;
			Product[] productArray=products;
			int n=0;
			while(n<bb_std_lang.length(productArray)) {
				Product product=productArray[n];

				n=n+1;
				// Only the first entry of iapProductId counts as owning the product.
				if(product.identifier().compareTo(MCommerce.iapProductId[0])==0) {
					userHasProduct=true;
					break;
				}
			}
			if(userHasProduct) {
				AppGlobals.infoWindow.text=txtIAP[3]+" "+txtIAP[4];
				MCommerce.savePurchase();
			}else{
				AppGlobals.infoWindow.text=txtIAP[9];
			}
		} else if (resultCode==1){ // Cancel
			AppGlobals.infoWindow.text=txtIAP[11];
		}
		screen.addWindow(AppGlobals.infoWindow);
		close();
	}
	@Override
	public final void onSingUpRequestComplete(int result){
		int resultCode=result;
		// Codes 3 and 2 show a newsletter message. Codes 1 and 4 mark the sign-up done silently,
		// and other codes just close.
		if(resultCode==3){
			AppGlobals.infoWindow.text=AppGlobals.newsletterScreen.text[9];
			screen.addWindow(AppGlobals.infoWindow);
		}else if(resultCode==1 || resultCode==4){
			AppGlobals.newsletterScreen.sended=1;
			bb_input.DisableKeyboard();
			AppGlobals.profileManager.newsletterSinged=1;
		}else if(resultCode==2){
			AppGlobals.infoWindow.text=AppGlobals.newsletterScreen.text[8];
			screen.addWindow(AppGlobals.infoWindow);
		}
		close();
	}
}
