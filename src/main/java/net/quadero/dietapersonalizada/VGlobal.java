package net.quadero.dietapersonalizada;

public class VGlobal
{
    /**
     * This is false after each process start, until MainActivity copies in the stored preference.
     */
    public static Boolean removeAds = false;
    public static String skuNoAds = "dietapersonalizada_noads"; //ID del producto NoAds en Google Play Console

}
