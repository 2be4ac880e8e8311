package net.quadero.dietapersonalizada;

/**
 * Holder for one shopping-list row. The adapter uses data1ProgressBar as the bar maximum and
 * data2ProgressBar as its current value.
 */
public class FragmentListaCompra_Entidad {
    int dbIDLista;
    String tituloLista;
    String fechaLista;
    int data1ProgressBar;
    int data2ProgressBar;

    public FragmentListaCompra_Entidad(int idLista, int data1ProgressBar, int data2ProgressBar, String nombreLista, String fechaLista) {
        this.dbIDLista = idLista;
        this.tituloLista = nombreLista;
        this.fechaLista = fechaLista;
        this.data1ProgressBar = data1ProgressBar;
        this.data2ProgressBar = data2ProgressBar;
    }

    public int getDBID() {
        return dbIDLista;
    }

    public int getData1ProgressBar() {
        return data1ProgressBar;
    }

    public int getData2ProgressBar() {
        return data2ProgressBar;
    }

    public String getTitulo() {
        return tituloLista;
    }

    public String getFecha() {
        return fechaLista;
    }
}
