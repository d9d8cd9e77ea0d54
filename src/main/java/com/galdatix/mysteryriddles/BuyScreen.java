package com.galdatix.mysteryriddles;

class BuyScreen extends Screen {

	SimpleGui gui = null;
	int initFromGame = 0;
	Image background = null;

	BuyScreen() {
		super();

	}

	public final BuyScreen create() {
		super.create();
		this.id= "BUY_SCREEN";
		gui = new SimpleGui().create();

		return this;
	}

	@Override
	public final int setup() {
		// All three buttons share this x.
		int cx=796;

		this.gui.add(new SimpleButton().create(26, cx,433, "",GlobalResources.rCommerce,0,2,0.3f,0.1f, null,-1,0,0,3 ));
		this.gui.add(new SimpleButton().create(29, cx,564, "",GlobalResources.rCommerce,1,2,0.3f,0.1f, null,-1,0,0,3 ));
		this.gui.add(new SimpleButton().create( 7, cx,697, "",GlobalResources.rCommerce,3,2,0.3f,0.1f, null,-1,0,0,3 ));

		return 0;
	}

	@Override
	public final int draw(boolean second) {



		Graphics.drawImage(this.background,0,0,0);
		this.gui.draw();

		this.drawWindows();


		return 0;
	}

	@Override
	public final int update(boolean second) {
		int clicked=0;
		// Only the first pass does any work.
		if (!second) {

			this.updateWindows();

			// While any window is open, the buttons are cleared and no store or purchase handling
			// runs.
			if (this.windowsCount()!=0) {
				this.gui.clear();
			} else {



				// The store is reopened on every update where it is not open.
				if (!Commerce.store.isOpen()) Commerce.openStore(this);
				if (Commerce.isProductPurchased()!=0) {

					// After a purchase, initFromGame decides between resuming the game and going
					// to the main menu.
					if (this.initFromGame!=0) {
						AppGlobals.flowControl.continueGame() ;
					} else {
						AppGlobals.control.setScreen("MAIN_MENU");
					}

				} else {

					this.gui.update();
					clicked=this.gui.clickedId;

					if (clicked==7) {//back
						AppGlobals.control.setScreen("MAIN_MENU");
					}

					if (clicked==26) {
						Commerce.buyProduct(this, Commerce.iapProductId[0]);
					}

					if (clicked==29) {
						Commerce.restoreProduct(this);
					}

					if (this.gui.clickedId!=0) this.gui.clear();
				}

			}
		}
		return 0;
	}

	@Override
	public final int prepare() {
		this.removeAllWindows();

		this.background  = 	Graphics.loadImage("gfx/backgrounds/promo.jpg",1,Image.DefaultFlags);
		this.gui.clear();

		return 0;
	}

	@Override
	public final int free() {

		// prepare must have run first, since it loads the image discarded here.
		this.background.discard();
		this.background=null;
		Commerce.addsTime = -6000000;

		return 0;
	}

	@Override
	public final int back() {

		AppGlobals.control.setScreen("MAIN_MENU");
		return 0;
	}

}
