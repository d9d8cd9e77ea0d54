// Stand-in for the engine's store product (brl.monkeystore Product): an identifier and a type
// (1 = consumable, 2 = non-consumable) as the billing stand-in c_MonkeyStore lists them.
package com.galdatix.mysteryriddles;

/**
 * Unlike the engine's Product, this one has no title, description or price.
 */
class c_Product {
	String m_identifier = "";
	int m_type = 0;

	public final c_Product m_Product_new(String t_identifier, int t_type) {
		this.m_identifier = t_identifier;
		this.m_type = t_type;
		return this;
	}

	public final int p_Type() {
		return m_type;
	}

	public final String p_Identifier() {
		return m_identifier;
	}
}
