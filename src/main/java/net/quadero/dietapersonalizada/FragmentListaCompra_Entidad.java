package net.quadero.dietapersonalizada;

/**
 * Holder for one shopping-list row: numCompras counts its items and numChecked the ticked ones. The
 * adapter uses them as the bar maximum and its current value.
 */
public class FragmentListaCompra_Entidad {
    int dbIDLista;
    String tituloLista;
    String fechaLista;
    int numCompras;
    int numChecked;

    public FragmentListaCompra_Entidad(int idLista, int numCompras, int numChecked, String nombreLista, String fechaLista) {
        this.dbIDLista = idLista;
        this.tituloLista = nombreLista;
        this.fechaLista = fechaLista;
        this.numCompras = numCompras;
        this.numChecked = numChecked;
    }

    public int getDBID() {
        return dbIDLista;
    }

    public int getNumCompras() {
        return numCompras;
    }

    public int getNumChecked() {
        return numChecked;
    }

    public String getTitulo() {
        return tituloLista;
    }

    public String getFecha() {
        return fechaLista;
    }
}
