/*
 * Immutable holder for one notification's values, copied unchanged from the constructor arguments
 * without validation.
 */
package net.quadero.dietapersonalizada

class FragmentNotificaciones_Entidad(idDb:Int,  titulo:String,horaTotal:String, horaInt:Int,  minutosInt:Int, estado:Boolean) {

    val idDbNotificacion=idDb
    val tituloNotificacion=titulo
    /**
     * Nothing checks that this time text matches the separate hour and minute integers.
     */
    val horaTotalNotificacion=horaTotal
    val horaIntNotificacion=horaInt
    val minutosIntNotificacion=minutosInt
    val estadoNotificacion=estado
}
