/*
 * Immutable value for one weight record: the stored date-time string, the weight already formatted
 * for display, and the database id used to delete it.
 */
package net.quadero.dietapersonalizada;

public class FragmentProgreso_Entidad {

    private final String lista_fecha;
    private final String lista_peso;
    private final int lista_db_id;

    public FragmentProgreso_Entidad(String lista_fecha, String lista_peso, int lista_db_id){

        this.lista_fecha = lista_fecha;
        this.lista_peso = lista_peso;
        this.lista_db_id = lista_db_id;
    }

    public String getLista_fecha() { return this.lista_fecha; }

    public String getLista_peso() { return this.lista_peso; }

    public int getLista_db_id() { return this.lista_db_id; }

}
