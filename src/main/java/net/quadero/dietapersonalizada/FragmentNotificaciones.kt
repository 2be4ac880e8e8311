/*
 * Shows the user's saved reminders and lets them add new ones, each stored as a row in the SQLite
 * table notificaciones and armed as an exact AlarmManager broadcast to AlertReceiver. onCreateView
 * inflates the list with a header switch kept in SharedPreferences. It wires the floating button
 * to a dialog that inserts a row and calls nuevaNotificacion with the new row id. Then it reads
 * every row, newest first, into entities handed to FragmentNotificaciones_Adaptador. The row id
 * doubles as the PendingIntent request code, so cancelarNotificacion and the adapter's copies of
 * both methods find the same alarm by rebuilding an equal intent with that code.
 */
package net.quadero.dietapersonalizada

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.Switch
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.util.Calendar
import java.util.GregorianCalendar

class FragmentNotificaciones : Fragment() {

    /**
     * Schedules a one-shot exact alarm for the next occurrence of horaAlarm:minutosAlarm. request
     * is both the PendingIntent request code and the idNotificacion extra, so reminders with
     * different ids keep separate alarms.
     */
    fun nuevaNotificacion(horaAlarm: Int, minutosAlarm: Int, request: Int)
    {
        val alarmManager = requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // Built lazily but read once, in setExact below. FLAG_UPDATE_CURRENT replaces the extras
        // of an existing PendingIntent with the same request code instead of keeping the old ones.
        val alarmPendingIntent by lazy {

            val intent = Intent(context, AlertReceiver::class.java)

            intent.putExtra("idNotificacion", request)

            PendingIntent.getBroadcast(context, request, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }

        // Starts from the current time; the date is kept and only the time fields are overwritten
        // below.
        val calc = GregorianCalendar.getInstance()

        //Si la hora ya pasó hoy, programar para mañana
        if(calc.get(Calendar.HOUR_OF_DAY) > horaAlarm || (calc.get(Calendar.HOUR_OF_DAY) == horaAlarm && calc.get(Calendar.MINUTE) >= minutosAlarm))
        {
            // Example: at 14:30 an alarm for 09:00 gives 14 > 9, so it moves to tomorrow at 09:00.
            // An alarm for 14:30 also moves, since equal minutes count as already passed, while
            // 14:45 stays today.
            calc.add(Calendar.DAY_OF_MONTH, 1)
        }

        calc.set(Calendar.HOUR_OF_DAY, horaAlarm)
        calc.set(Calendar.MINUTE, minutosAlarm)
        // Seconds and milliseconds are zeroed so the alarm fires at the start of the minute rather
        // than at whatever second the current time carried.
        calc.set(Calendar.SECOND, 0)
        calc.set(Calendar.MILLISECOND, 0)

        // RTC_WAKEUP uses wall-clock time and wakes the device. setExact fires once, so nothing
        // here repeats the alarm the next day.
        alarmManager.setExact(
            AlarmManager.RTC_WAKEUP,
            calc.timeInMillis,
            alarmPendingIntent
        )
    }

    /**
     * AlarmManager matches by request code and an intent equal in component and data, ignoring
     * extras. The rebuilt intent therefore finds the alarm set by nuevaNotificacion for the same
     * request.
     */
    fun cancelarNotificacion(request: Int)
    {
        val alarmManager = requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(activity, AlertReceiver::class.java)

        intent.putExtra("idNotificacion", request)

        val pendingIntent: PendingIntent

        // FLAG_IMMUTABLE only exists from API 23, so older versions pass FLAG_UPDATE_CURRENT
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            pendingIntent = PendingIntent.getBroadcast(activity, request, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        else
        {
            pendingIntent = PendingIntent.getBroadcast(activity, request, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        alarmManager.cancel(pendingIntent)
    }

    @SuppressLint("Recycle")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val rootView = inflater.inflate(R.layout.fragmento_notificaciones, container, false)

        val listView = rootView.findViewById<ListView>(R.id.fragmento_notificaciones_ls)
        // Filled from the database further down, after the header and listeners are set up, then
        // handed to the adapter.
        val listItems: ArrayList<FragmentNotificaciones_Entidad> = ArrayList()

        //FloatingActionButton
        val btn = rootView.findViewById<FloatingActionButton>(R.id.fab)

        //Crear Header ListView
        val header = layoutInflater.inflate(R.layout.fragmento_notificaciones_header, listView, false)

        // Header switch whose checked state mirrors the recordDiasStatus preference.
        val statusRecordDiasNotificacion = header.findViewById<Switch>(R.id.fragment_notificaciones_recordDias_statusNotificacion)

        //SharedPreferences
        val sp = requireActivity().getSharedPreferences("dbNotificaciones", Context.MODE_PRIVATE)
        // Defaults apply when nothing is stored yet: switch off, counter 0, empty date.
        val recordDiasStatus = sp.getBoolean("recordDiasStatus", false)
        val contadorRecord = sp.getInt("recordDiasContador", 0)
        val ultimaFecha = sp.getString("recordDiasUltimaFecha", "")

        //Verificar status Switch Notificacion
        statusRecordDiasNotificacion.isChecked = recordDiasStatus

        //statusRecordDiasNotificacion Switch OnClickListener
        statusRecordDiasNotificacion.setOnClickListener {
            // Runs after the click has already toggled the switch, so the new state is saved;
            // apply writes in the background.
            val editor = sp.edit()
            editor.putBoolean("recordDiasStatus", statusRecordDiasNotificacion.isChecked)
            editor.apply()
        }

        // The header is added before the adapter is assigned at the end of this method.
        listView.addHeaderView(header)

        //SQLite
        val dbAdmin = Admin_SQL(this.activity as Context, "notificaciones", null, 1)
        // One writable handle serves both the insert in the dialog listener and the query below.
        val bd = dbAdmin.writableDatabase

        //FAB OnCLickListener
        btn.setOnClickListener {
            //Obtener layout personalizado
            val alertDialog = AlertDialog.Builder(requireActivity()).create()

            // The dialog layout is inflated with no parent, then attached through setView before
            // show.
            val inflater = requireActivity().layoutInflater
            val rootView_alert = inflater.inflate(R.layout.fragmento_notificaciones_nueva, null)

            //Obtener NumberPickers
            val horaPicker = rootView_alert.findViewById<NumberPicker>(R.id.fragmento_notificaciones_picker_hora)
            val minutosPicker = rootView_alert.findViewById<NumberPicker>(R.id.fragmento_notificaciones_picker_minutos)

            //Obtener EditTexts
            val nuevoTitulo = rootView_alert.findViewById<EditText>(R.id.fragment_notificaciones_nuevo_titulo)
            val nuevoMensaje = rootView_alert.findViewById<EditText>(R.id.fragment_notificaciones_nuevo_mensaje)

            //Obtener ImageView (boton 'ok')
            val btnOK = rootView_alert.findViewById<ImageView>(R.id.notificaciones_nueva_btn_ok)

            //Establecer rangos NumberPickers
            horaPicker.minValue = 0
            // The pickers are limited to 0 to 23 hours and 0 to 59 minutes, matching the range
            // check in the OK handler.
            horaPicker.maxValue = 23

            minutosPicker.minValue = 0
            minutosPicker.maxValue = 59

            //OnClick boton 'ok'
            btnOK.setOnClickListener {
                val horasPicker = horaPicker.value.toString()
                val minutosPicker = minutosPicker.value.toString()
                val tituloMensaje = nuevoTitulo.text.toString()
                val infoMensaje = nuevoMensaje.text.toString()

                if(horasPicker != "" && minutosPicker != "")
                {
                    val horaInt = horasPicker.toInt()
                    val minutosInt = minutosPicker.toInt()

                    if(horaInt < 24 && minutosInt < 60)
                    {
                        // Title and message must both be non-empty; otherwise a toast is shown and
                        // the dialog stays open.
                        if(tituloMensaje != "" && infoMensaje != "")
                        {
                            //Agregar valores a SQLite
                            val fila = ContentValues()

                            // estado true marks the new reminder as active. SQLite stores it as 1,
                            // which is read back as estado > 0 below.
                            fila.put("estado", true)
                            fila.put("titulo", tituloMensaje)
                            fila.put("mensaje", infoMensaje)
                            fila.put("hora", horaInt)
                            fila.put("minutos", minutosInt)

                            // insert returns the new row id as a Long, narrowed to Int for use as
                            // the alarm's request code.
                            val idNotificacion = bd.insert("notificaciones", null, fila)

                            val calc = Calendar.getInstance()
                            calc.set(Calendar.HOUR_OF_DAY, horaInt)
                            calc.set(Calendar.MINUTE, minutosInt)
                            calc.set(Calendar.SECOND, 0)

                            //Alarma
                            nuevaNotificacion(
                                horaInt,
                                minutosInt,
                                idNotificacion.toInt()
                            )

                            alertDialog.dismiss()

                            //Recargar Fragment
                            val frag = FragmentNotificaciones()
                            // Replacing the container with a fresh instance runs onCreateView
                            // again, so the list is reread and the new row appears at the top.
                            val fragManager = parentFragmentManager
                            fragManager.beginTransaction().replace(R.id.nav_host_fragment, frag).commit()
                        }
                        else
                        {
                            Toast.makeText(this.activity, resources.getString(R.string.fragment_notificaciones_error_titulo_mensaje), Toast.LENGTH_SHORT).show()
                        }
                    }
                    else
                    {
                        Toast.makeText(this.activity, resources.getString(R.string.fragment_notificaciones_error_horas_minutos), Toast.LENGTH_SHORT).show()
                    }
                }
                else
                {
                    Toast.makeText(this.activity, resources.getString(R.string.fragment_notificaciones_error_horas_minutos), Toast.LENGTH_SHORT).show()
                }
            }

            alertDialog.setView(rootView_alert)
            alertDialog.show()
        }

        //Leer base de datos e ingresar datos a listView
        val c = bd.rawQuery("select id,estado,titulo,hora,minutos from notificaciones order by id desc", null)

        // moveToFirst returns false on an empty table, leaving listItems empty so only the header
        // shows.
        if(c.moveToFirst())
        {
            c.moveToFirst()

            do {
                val idDbNotificacion = c.getInt(0)
                val estadoNotificacion = c.getInt(1)
                val tituloNotificacion = c.getString(2)
                val horaNotificacion = c.getInt(3)
                val minutosNotificacion = c.getInt(4)

                // Example: hora 7 and minutos 5 become 07 and 05, giving horaTotal 07:05.
                val horaNotificacionString = horaNotificacion.toString().padStart(2, '0')
                val minutosNotificacionString = minutosNotificacion.toString().padStart(2, '0')
                val horaTotal = "${horaNotificacionString}:${minutosNotificacionString}"

                // The raw ints are kept next to the formatted text so the adapter can reschedule
                // without parsing it.
                listItems.add(FragmentNotificaciones_Entidad(idDbNotificacion, tituloNotificacion,horaTotal, horaNotificacion, minutosNotificacion, (estadoNotificacion > 0)))

            } while(c.moveToNext())
        }
        c.close()

        // The adapter receives this same list and edits it in place when rows are toggled or
        // deleted.
        val lista = FragmentNotificaciones_Adaptador(requireActivity(), listItems)

        listView.adapter = lista

        return rootView
    }
}
