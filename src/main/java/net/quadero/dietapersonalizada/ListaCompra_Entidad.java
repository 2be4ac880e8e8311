package net.quadero.dietapersonalizada;

/**
 * Read-only shopping list row. statusCheck 1 means bought, as in comp_check. dbID is the
 * lista_compra id.
 */
public class ListaCompra_Entidad {

    //Variables
    private final String nombreElemento; //Nombre del elemento de la lista de compras
    private final int statusCheck; //Estado del checkbox para saber si se ha marcado como comprado o no
    private final int dbID; //ID de la base de datos, necesario para referenciar y actualizar

    public ListaCompra_Entidad(int id, int status ,String nombre){
        this.dbID = id;
        this.statusCheck = status;
        this.nombreElemento = nombre;
    }

    public int getIDDB() { return dbID; }

    public int getStatusCheck() { return statusCheck; }

    public String getNombreElemento() {
        return nombreElemento;
    }
}
