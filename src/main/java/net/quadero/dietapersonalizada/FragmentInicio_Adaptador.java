/*
 * Feeds a ListView with one row per FragmentInicio_Entidad, taken straight from the list given to
 * the constructor. getView builds each row from its entity: it labels the row with the day text
 * and the day id, hides the check icon unless the day is completed, and highlights the current day
 * with a rounded primary background and white text.
 */
package net.quadero.dietapersonalizada;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class FragmentInicio_Adaptador extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so the rows reflect whatever the list holds when the ListView asks for
     * them.
     */
    private ArrayList<FragmentInicio_Entidad> listItems;

    public FragmentInicio_Adaptador(Context context, ArrayList<FragmentInicio_Entidad> listItems){

        this.context = context;
        this.listItems = listItems;
    }


    // return the count number of elements
    @Override
    public int getCount() {
        return listItems.size();
    }

    // return the object class
    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    // siempre devuelve 0
    @Override
    public long getItemId(int position) {
        return 0;
    }

    // return the view
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The position indexes listItems directly, so it must lie between 0 and getCount() - 1.
        FragmentInicio_Entidad currentItem = (FragmentInicio_Entidad) getItem(position);

        // A fresh row is inflated on every call and convertView is never reused. Inflating with a
        // null parent means the root's layout params from the XML are not applied against the
        // list.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_inicio_objetos_lista, null);


        // Referenciación de las variables lógicas a las visuales
        TextView tvDia = view.findViewById(R.id.fragment_inicio_objetosLista_tvDia);
        ImageView imgViewCheckCompleto = view.findViewById(R.id.fragment_inicio_objetosLista_iconComplete);
        LinearLayout lnlPrincipal = view.findViewById(R.id.fragment_inicio_objetosLista_lnl);


        // Traemos los valores del item actual de la lista
        int dbDiaID = currentItem.getDbDiaID();
        boolean diaCompletado = currentItem.getDiaCompletado();
        boolean diaActual = currentItem.getDiaActual();

        // Cambiar título
        tvDia.setText(context.getResources().getString(R.string.fragment_inicio_header_dia)+" "+dbDiaID);

        // Mostrar u ocultar imagen check
        if(diaCompletado == false){
            // The icon is only ever hidden here and never shown again, which is correct only
            // because each row is freshly inflated and starts with the layout's default
            // visibility.
            imgViewCheckCompleto.setVisibility(View.GONE);
        }

        // Resaltar el día actual
        if(diaActual == true){
            // Rows that are not the current day keep the layout's own background and text colour.
            lnlPrincipal.setBackground(context.getResources().getDrawable(R.drawable.esquinas_redondeadas_primary));
            tvDia.setTextColor(context.getResources().getColor(R.color.Blanco));
        }

        return view;
    }
}
