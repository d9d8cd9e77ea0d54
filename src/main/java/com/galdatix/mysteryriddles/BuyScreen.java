/*
 * The purchase screen, with buy, restore and back buttons over a promo background loaded in
 * prepare and discarded in free. While windows are open, update only updates them and clears the
 * gui. Otherwise it opens the store if needed. Once the product is purchased, it continues the
 * game (when initFromGame is non-zero) or returns to the main menu.
 */
package com.galdatix.mysteryriddles;

class BuyScreen extends Screen {

	c_TSimpleGui gui = null;
	int initFromGame = 0;
	c_Image background = null;

	BuyScreen() {
		super();

	}

	public final BuyScreen create() {
		super.init();
		this.id= "BUY_SCREEN";
		gui = new c_TSimpleGui().m_TSimpleGui_new();

		return this;
	}

	@Override
	public final int setup() {
		int cx=796;

		this.gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(26, cx,433, "",bb_MGlobalResources.g_rCommerce,0,2,0.3f,0.1f, null,-1,0,0,3 ));
		this.gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(29, cx,564, "",bb_MGlobalResources.g_rCommerce,1,2,0.3f,0.1f, null,-1,0,0,3 ));
		this.gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new( 7, cx,697, "",bb_MGlobalResources.g_rCommerce,3,2,0.3f,0.1f, null,-1,0,0,3 ));

		return 0;
	}

	@Override
	public final int draw(boolean second) {



		bb_graphics.g_DrawImage(this.background,0,0,0);
		this.gui.p_Draw2();

		// Windows are drawn last so that they sit above the buttons.
		this.drawWindows();


		return 0;
	}

	@Override
	public final int update(boolean second) {
		int clicked=0;
		if (!second) {

			this.updateWindows();

			if (this.windowsCount()!=0) {
				this.gui.p_Clear();
			} else {



				if (!bb_MCommerce.g_store.p_IsOpen()) bb_MCommerce.g_OpenStore(this);
				if (bb_MCommerce.g_IsProductPurchased()!=0) {

					if (this.initFromGame!=0) {
						AppGlobals.g_flowControl.p_ContinueGame() ;
					} else {
						AppGlobals.g_control.setScreen("MAIN_MENU");
					}

				} else {

					this.gui.p_Update2();
					clicked=this.gui.m_clickedId;

					if (clicked==7) {//back
						AppGlobals.g_control.setScreen("MAIN_MENU");
					}

					if (clicked==26) {
						// Button 26 buys the first id in g_iapProductId, button 29 restores
						// purchases and button 7 goes back.
						bb_MCommerce.g_BuyProduct(this, bb_MCommerce.g_iapProductId[0]);
					}

					if (clicked==29) {
						bb_MCommerce.g_RestoreProduct(this);
					}

					if (this.gui.m_clickedId!=0) this.gui.p_Clear();
				}

			}
		}
		return 0;
	}

	@Override
	public final int prepare() {
		this.removeAllWindows();

		this.background  = 	bb_graphics.g_LoadImage("gfx/backgrounds/promo.jpg",1,c_Image.m_DefaultFlags);
		this.gui.p_Clear();

		return 0;
	}

	@Override
	public final int free() {

		this.background.p_Discard();
		this.background=null;
		bb_MCommerce.g_addsTime = -6000000;

		return 0;
	}

	@Override
	public final int back() {

		AppGlobals.g_control.setScreen("MAIN_MENU");
		return 0;
	}

}
