/*
 * Immutable holder for one mi_diario row: its database id, title and stored date string, built by
 * FragmentDiario from its query and read by the adapter.
 */
package net.quadero.dietapersonalizada;

public class FragmentDiario_Entidad {
    private final int dbID;
    private final String tituloRegistro;
    private final String fechaRegistro;

    public FragmentDiario_Entidad(int dbID, String tituloRegistro, String fechaRegistro) {
        this.dbID = dbID;
        this.tituloRegistro = tituloRegistro;
        this.fechaRegistro = fechaRegistro;
    }

    public int getdbID() {
        return dbID;
    }

    public String getTituloRegistro() {
        return tituloRegistro;
    }

    public String getFechaRegistro() {
        return fechaRegistro;
    }
}
