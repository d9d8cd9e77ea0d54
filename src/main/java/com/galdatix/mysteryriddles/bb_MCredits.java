/*
 * Declares a package-private class that has no fields, constructors or methods.
 */
package com.galdatix.mysteryriddles;

class bb_MCredits {
}
