/*
 * Turns each reminder entity into a list row with a title, a time, an on/off switch and a delete
 * icon. When those controls are used, it keeps the SQLite table, the alarms and the in-memory list
 * in step. Toggling the switch updates estado and either re-arms the alarm through
 * nuevaNotificacion or clears it through cancelarNotificacion, both keyed by the row id as request
 * code. Deleting asks for confirmation, removes the row, cancels its alarm and drops the entry
 * before notifyDataSetChanged redraws the list.
 */
package net.quadero.dietapersonalizada

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import java.util.Calendar
import java.util.GregorianCalendar

/**
 * listItems is the list the fragment built. It is edited in place, and getCount and getItem read
 * from it.
 */
class FragmentNotificaciones_Adaptador(private val context: Context, private val listItems: ArrayList<FragmentNotificaciones_Entidad>) : BaseAdapter() {

    /**
     * Computes the next occurrence of the time, today or tomorrow, and sets it as an exact wake-up
     * alarm whose request code is the row id.
     */
    fun nuevaNotificacion(horaAlarm: Int, minutosAlarm: Int, request: Int)
    {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val alarmPendingIntent by lazy {

            val intent = Intent(context, AlertReceiver::class.java)

            intent.putExtra("idNotificacion", request)

            // Without FLAG_UPDATE_CURRENT, an existing PendingIntent with this request code is
            // returned as it is; its extra already carries the same id.
            PendingIntent.getBroadcast(context, request, intent, PendingIntent.FLAG_IMMUTABLE)
        }

        val calc = GregorianCalendar.getInstance()

        //Si la hora ya pasó hoy, programar para mañana
        if(calc.get(Calendar.HOUR_OF_DAY) > horaAlarm || (calc.get(Calendar.HOUR_OF_DAY) == horaAlarm && calc.get(Calendar.MINUTE) >= minutosAlarm))
        {
            // Pushed a day ahead when the time is now or earlier today, so the alarm is not set in
            // the past.
            calc.add(Calendar.DAY_OF_MONTH, 1)
        }

        calc.set(Calendar.HOUR_OF_DAY, horaAlarm)
        calc.set(Calendar.MINUTE, minutosAlarm)
        calc.set(Calendar.SECOND, 0)
        calc.set(Calendar.MILLISECOND, 0)

        alarmManager.setExact(
            AlarmManager.RTC_WAKEUP,
            calc.timeInMillis,
            alarmPendingIntent
        )
    }

    fun cancelarNotificacion(request: Int)
    {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, AlertReceiver::class.java)

        intent.putExtra("idNotificacion", request)

        val pendingIntent: PendingIntent

        // FLAG_IMMUTABLE only exists from API 23; older versions get FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            pendingIntent = PendingIntent.getBroadcast(context, request, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        else
        {
            pendingIntent = PendingIntent.getBroadcast(context, request, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        alarmManager.cancel(pendingIntent)
    }

    @SuppressLint("ViewHolder")
    override fun getView(posicion: Int, view: View?, viewGroup: ViewGroup?): View {

        // getItem returns Any, so the entity is cast back.
        val item = getItem(posicion) as FragmentNotificaciones_Entidad

        //Obtener layout
        val vista = LayoutInflater.from(context).inflate(R.layout.fragmento_notificaciones_objetos_lista, null)

        //Texto Título
        val tituloNotificacion = vista.findViewById<TextView>(R.id.fragmento_notificaciones_objetos_titulo)

        //Texto Hora
        val horaNotificacion = vista.findViewById<TextView>(R.id.fragmento_notificaciones_objetos_hora)

        //Switch
        val estadoNotificacion = vista.findViewById<Switch>(R.id.fragment_notificaciones_objetos_status)

        //Eliminar
        val eliminarNotificacion = vista.findViewById<ImageView>(R.id.fragmento_notificaciones_objetos_del)

        //Establecer valores en los TextViews
        tituloNotificacion.text = item.tituloNotificacion
        horaNotificacion.text = item.horaTotalNotificacion
        // Shows the state stored on this entry, which the click handler below keeps current.
        estadoNotificacion.isChecked = item.estadoNotificacion

        //OnClickListener estadoNotificacion switch
        estadoNotificacion.setOnClickListener {

            //Obtener 'id' notificacion
            val idNotificacion = item.idDbNotificacion

            // The stored hour and minute are reused to re-arm the alarm when the switch is turned
            // back on.
            val horaNotificacion = item.horaIntNotificacion
            val minutosNotificacion = item.minutosIntNotificacion

            //SQLite
            val dbAdmin = Admin_SQL(context, "notificaciones", null, 1)
            // Each click opens its own handle and closes it after the update.
            val bd = dbAdmin.writableDatabase

            //verificar estado switch
            if(estadoNotificacion.isChecked)
            {
                //Actualizar status notificacion
                val fila = ContentValues()
                fila.put("estado", true)
                // The where clause is built from the integer id and matches only that row.
                bd.update("notificaciones", fila, "id="+idNotificacion, null)

                //Activar notificacion
                nuevaNotificacion(horaNotificacion, minutosNotificacion, idNotificacion)

                Toast.makeText(context,context.resources.getString(R.string.fragment_notificaciones_notificacion_activada), Toast.LENGTH_SHORT).show()
            }
            else
            {
                //Actualizar status notificacion
                val fila = ContentValues()
                fila.put("estado", false)
                // Example: turning off id 12 writes estado 0 where id=12, then cancels the alarm
                // with request code 12.
                bd.update("notificaciones", fila, "id="+idNotificacion, null)

                //Cancelar notificacion
                cancelarNotificacion(idNotificacion)

                Toast.makeText(context,context.resources.getString(R.string.fragment_notificaciones_notificacion_desactivada), Toast.LENGTH_SHORT).show()
            }
            bd.close()
            // The row's entry takes the new state, so a rebuilt row shows the switch as it is stored.
            listItems[posicion] = FragmentNotificaciones_Entidad(idNotificacion, item.tituloNotificacion, item.horaTotalNotificacion, horaNotificacion, minutosNotificacion, estadoNotificacion.isChecked)

        }

        //Eliminar notificacion
        eliminarNotificacion.setOnClickListener {

            //AlertDialog confrimar eliminación
            val deleteDialog = AlertDialog.Builder(vista.context)
            deleteDialog.setTitle(deleteDialog.context.resources.getString(R.string.fragment_notificaciones_del_titulo))
            deleteDialog.setMessage(deleteDialog.context.resources.getString(R.string.fragment_notificaciones_del_contenido))
            deleteDialog.setCancelable(false)
            deleteDialog.setNegativeButton(deleteDialog.context.resources.getString(R.string.fragment_notificaciones_del_no)){dialog, which ->
                //salir
            }
            // Only the positive button changes anything. Because setCancelable(false) stops the
            // dialog being dismissed any other way, the negative button is the only way to back
            // out.
            deleteDialog.setPositiveButton(deleteDialog.context.resources.getString(R.string.fragment_notificaciones_del_si)){dialog, which ->

                //Obtener 'id' notificacion
                val idDb = item.idDbNotificacion

                //SQLite
                val dbAdmin = Admin_SQL(context, "notificaciones", null, 1)
                val bd = dbAdmin.writableDatabase

                //eliminar notificacion
                bd.execSQL("delete from notificaciones where id="+idDb)
                // The row is deleted before the alarm is cancelled; cancelling when no matching
                // alarm is pending does nothing.
                bd.close()

                //cancelar notificacion si existe
                cancelarNotificacion(idDb)

                //Eliminar elemento de la lista
                listItems.removeAt(posicion)

                //Notificar cambios al adaptador
                notifyDataSetChanged()

                Toast.makeText(context,context.resources.getString(R.string.fragment_notificaciones_notificacion_eliminada), Toast.LENGTH_SHORT).show()
            }
            deleteDialog.show()
        }

        return vista
    }

    override fun getItemId(posicion: Int): Long {
        // Every row reports 0; the database id is kept on the entity instead.
        return 0
    }

    override fun getItem(posicion: Int): Any {
        return listItems[posicion]
    }

    override fun getCount(): Int {
        return listItems.size
    }
}
