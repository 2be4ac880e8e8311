/*
 * Immutable model for one row of the day list: a day id, whether that day is completed, and
 * whether it is the current day, all set once in the constructor.
 */
package net.quadero.dietapersonalizada;

public class FragmentInicio_Entidad {

    private final int dbDiaID;
    private final boolean diaCompletado;
    private final boolean diaActual;

    public FragmentInicio_Entidad(int dbDiaID, boolean diaCompletado, boolean diaActual){

        this.dbDiaID = dbDiaID;
        this.diaCompletado = diaCompletado;
        this.diaActual = diaActual;

    }

    public int getDbDiaID() {
        return dbDiaID;
    }

    public boolean getDiaCompletado() {
        return diaCompletado;
    }

    public boolean getDiaActual() {
        return diaActual;
    }

}
