package com.galdatix.mysteryriddles;

/**
 * Declares no fields or methods, so it holds no state or behaviour.
 */
class LoadingScreen{}
