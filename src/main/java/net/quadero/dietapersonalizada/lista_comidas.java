/*
 * Tables of meal entries for several diets, with one public int array per diet and meal slot, each
 * filled with R.string constants in a fixed order. The class has no methods: a caller creates an
 * instance and reads an entry by picking a field and an index. Every array holds the literal 0 at
 * index 0, so the R.string entries run from index 1 to length-1. Within an array, entries come in
 * blocks whose constant names share a menu number. The block layout differs between some arrays,
 * so one index does not always name the same menu and day in two arrays.
 */
package net.quadero.dietapersonalizada;

/**
 * The fields are instance fields without static or final. Each new lista_comidas therefore runs
 * every initializer below in declaration order and gets its own freshly built arrays. A caller may
 * reassign a field or overwrite an element, and that change is seen only through that instance. No
 * index is checked here: a negative index, or one equal to or above the length, throws
 * ArrayIndexOutOfBoundsException. Index 0 yields the literal 0, not an R.string value, so callers
 * that want a real entry must stay in the range 1 to length-1.
 */
public class lista_comidas
{
    /**
     * Length 21. Indices 1 to 7 hold menu_1 lunes to domingo, 8 to 10 hold menu_3_1 to menu_3_3,
     * 11 to 17 hold menu_2 lunes to domingo, and 18 to 20 hold menu_4_1 to menu_4_3. The menu_3
     * block comes before the menu_2 block, so position does not follow menu number. For example,
     * index 8 is menu_3_1_desayuno, and menu_2_lunes_desayuno sits at 11 because the three menu_3
     * entries push it up from 8.
     */
    public  int[] dieta_cetogenica_desayuno =
      {0,
            R.string.dieta_cetogenica_menus_menu_1_lunes_desayuno ,
            R.string.dieta_cetogenica_menus_menu_1_martes_desayuno ,
            R.string.dieta_cetogenica_menus_menu_1_miercoles_desayuno ,
            R.string.dieta_cetogenica_menus_menu_1_jueves_desayuno ,
            R.string.dieta_cetogenica_menus_menu_1_viernes_desayuno ,
            R.string.dieta_cetogenica_menus_menu_1_sabado_desayuno ,
            R.string.dieta_cetogenica_menus_menu_1_domingo_desayuno ,
            R.string.dieta_cetogenica_menu_3_1_desayuno ,
            R.string.dieta_cetogenica_menu_3_2_desayuno ,
            R.string.dieta_cetogenica_menu_3_3_desayuno ,
            R.string.dieta_cetogenica_menus_menu_2_lunes_desayuno ,
            R.string.dieta_cetogenica_menus_menu_2_martes_desayuno ,
            R.string.dieta_cetogenica_menus_menu_2_miercoles_desayuno ,
            R.string.dieta_cetogenica_menus_menu_2_jueves_desayuno ,
            R.string.dieta_cetogenica_menus_menu_2_viernes_desayuno ,
            R.string.dieta_cetogenica_menus_menu_2_sabado_desayuno ,
            R.string.dieta_cetogenica_menus_menu_2_domingo_desayuno ,
            R.string.dieta_cetogenica_menu_4_1_desayuno ,
            R.string.dieta_cetogenica_menu_4_2_desayuno ,
            R.string.dieta_cetogenica_menu_4_3_desayuno };

    /**
     * Same 21-entry layout as the desayuno array above, with comida constants in each slot, so one
     * index picks matching menu parts across both arrays. For example, index 4 is
     * menu_1_jueves_comida here and menu_1_jueves_desayuno there, and index 19 is menu_4_2 in
     * both. Adding or removing an entry in only one of the three cetogenica arrays would shift
     * every later index and break that match.
     */
    public  int[] dieta_cetogenica_comida =
            {0,
                    R.string.dieta_cetogenica_menus_menu_1_lunes_comida ,
                    R.string.dieta_cetogenica_menus_menu_1_martes_comida ,
                    R.string.dieta_cetogenica_menus_menu_1_miercoles_comida ,
                    R.string.dieta_cetogenica_menus_menu_1_jueves_comida ,
                    R.string.dieta_cetogenica_menus_menu_1_viernes_comida ,
                    R.string.dieta_cetogenica_menus_menu_1_sabado_comida ,
                    R.string.dieta_cetogenica_menus_menu_1_domingo_comida ,
                    R.string.dieta_cetogenica_menu_3_1_comida ,
                    R.string.dieta_cetogenica_menu_3_2_comida ,
                    R.string.dieta_cetogenica_menu_3_3_comida ,
                    R.string.dieta_cetogenica_menus_menu_2_lunes_comida ,
                    R.string.dieta_cetogenica_menus_menu_2_martes_comida ,
                    R.string.dieta_cetogenica_menus_menu_2_miercoles_comida ,
                    R.string.dieta_cetogenica_menus_menu_2_jueves_comida ,
                    R.string.dieta_cetogenica_menus_menu_2_viernes_comida ,
                    R.string.dieta_cetogenica_menus_menu_2_sabado_comida ,
                    R.string.dieta_cetogenica_menus_menu_2_domingo_comida ,
                    R.string.dieta_cetogenica_menu_4_1_comida ,
                    R.string.dieta_cetogenica_menu_4_2_comida ,
                    R.string.dieta_cetogenica_menu_4_3_comida };

    /**
     * Shares the 21-entry layout of the two cetogenica arrays above, so all three line up index by
     * index. For example, index 17 is menu_2_domingo_cena here, menu_2_domingo_comida in the
     * comida array and menu_2_domingo_desayuno in the desayuno array. The last valid index is 20,
     * menu_4_3_cena, and 21 or more throws.
     */
    public  int[] dieta_cetogenica_cena =
            {0,
                    R.string.dieta_cetogenica_menus_menu_1_lunes_cena ,
                    R.string.dieta_cetogenica_menus_menu_1_martes_cena ,
                    R.string.dieta_cetogenica_menus_menu_1_miercoles_cena ,
                    R.string.dieta_cetogenica_menus_menu_1_jueves_cena ,
                    R.string.dieta_cetogenica_menus_menu_1_viernes_cena ,
                    R.string.dieta_cetogenica_menus_menu_1_sabado_cena ,
                    R.string.dieta_cetogenica_menus_menu_1_domingo_cena ,
                    R.string.dieta_cetogenica_menu_3_1_cena ,
                    R.string.dieta_cetogenica_menu_3_2_cena ,
                    R.string.dieta_cetogenica_menu_3_3_cena ,
                    R.string.dieta_cetogenica_menus_menu_2_lunes_cena ,
                    R.string.dieta_cetogenica_menus_menu_2_martes_cena ,
                    R.string.dieta_cetogenica_menus_menu_2_miercoles_cena ,
                    R.string.dieta_cetogenica_menus_menu_2_jueves_cena ,
                    R.string.dieta_cetogenica_menus_menu_2_viernes_cena ,
                    R.string.dieta_cetogenica_menus_menu_2_sabado_cena ,
                    R.string.dieta_cetogenica_menus_menu_2_domingo_cena ,
                    R.string.dieta_cetogenica_menu_4_1_cena ,
                    R.string.dieta_cetogenica_menu_4_2_cena ,
                    R.string.dieta_cetogenica_menu_4_3_cena };

    /**
     * Length 22, in three full seven-entry blocks: the unnumbered menus block at 1 to 7, menu_2 at
     * 8 to 14 and menu_3 at 15 to 21, each running lunes to domingo. Day d (1 for lunes through 7
     * for domingo) of block b sits at 7*(b-1)+d. For example, menu_3_miercoles_desayuno is at
     * 7*2+3 = 17. The comma after the last constant is legal in a Java array initializer and adds
     * no element.
     */
    public  int[] dieta_mediterranea_desayuno =
            {0,
                    R.string.dieta_mediterranea_menus_lunes_desayuno ,
                    R.string.dieta_mediterranea_menus_martes_desayuno ,
                    R.string.dieta_mediterranea_menus_miercoles_desayuno ,
                    R.string.dieta_mediterranea_menus_jueves_desayuno ,
                    R.string.dieta_mediterranea_menus_viernes_desayuno ,
                    R.string.dieta_mediterranea_menus_sabado_desayuno ,
                    R.string.dieta_mediterranea_menus_domingo_desayuno ,
                    R.string.dieta_mediterranea_menu_2_lunes_desayuno ,
                    R.string.dieta_mediterranea_menu_2_martes_desayuno ,
                    R.string.dieta_mediterranea_menu_2_miercoles_desayuno ,
                    R.string.dieta_mediterranea_menu_2_jueves_desayuno ,
                    R.string.dieta_mediterranea_menu_2_viernes_desayuno ,
                    R.string.dieta_mediterranea_menu_2_sabado_desayuno ,
                    R.string.dieta_mediterranea_menu_2_domingo_desayuno ,
                    R.string.dieta_mediterranea_menu_3_lunes_desayuno ,
                    R.string.dieta_mediterranea_menu_3_martes_desayuno ,
                    R.string.dieta_mediterranea_menu_3_miercoles_desayuno ,
                    R.string.dieta_mediterranea_menu_3_jueves_desayuno ,
                    R.string.dieta_mediterranea_menu_3_viernes_desayuno ,
                    R.string.dieta_mediterranea_menu_3_sabado_desayuno ,
                    R.string.dieta_mediterranea_menu_3_domingo_desayuno, };

    /**
     * Length 15: the unnumbered menus block at 1 to 7, then menu_3 lunes to domingo at 8 to 14,
     * with no menu_2 block. The same index therefore names different menus here than in the
     * mediterranea desayuno, comida and cena arrays. Index 8 is menu_3_lunes_media_manana here but
     * menu_2_lunes in those three arrays, and indices 15 to 21, which are valid there, throw here.
     */
    public  int[] dieta_mediterranea_media_manana =
            {0,
                    R.string.dieta_mediterranea_menus_lunes_media_manana ,
                    R.string.dieta_mediterranea_menus_martes_media_manana ,
                    R.string.dieta_mediterranea_menus_miercoles_media_manana ,
                    R.string.dieta_mediterranea_menus_jueves_media_manana ,
                    R.string.dieta_mediterranea_menus_viernes_media_manana ,
                    R.string.dieta_mediterranea_menus_sabado_media_manana ,
                    R.string.dieta_mediterranea_menus_domingo_media_manana ,
                    R.string.dieta_mediterranea_menu_3_lunes_media_manana ,
                    R.string.dieta_mediterranea_menu_3_martes_media_manana ,
                    R.string.dieta_mediterranea_menu_3_miercoles_media_manana ,
                    R.string.dieta_mediterranea_menu_3_jueves_media_manana ,
                    R.string.dieta_mediterranea_menu_3_viernes_media_manana ,
                    R.string.dieta_mediterranea_menu_3_sabado_media_manana ,
                    R.string.dieta_mediterranea_menu_3_domingo_media_manana };

    /**
     * Same 22-entry layout as the mediterranea desayuno and cena arrays, with three blocks of
     * seven days at 1 to 7, 8 to 14 and 15 to 21. For example, index 21 is menu_3_domingo_comida,
     * the last valid position, and index 9 is menu_2_martes_comida. In media_manana and merienda,
     * menu_3_domingo is at 14 instead, because those arrays have no menu_2 block.
     */
    public  int[] dieta_mediterranea_comida =
            {0,
                    R.string.dieta_mediterranea_menus_lunes_comida ,
                    R.string.dieta_mediterranea_menus_martes_comida ,
                    R.string.dieta_mediterranea_menus_miercoles_comida ,
                    R.string.dieta_mediterranea_menus_jueves_comida ,
                    R.string.dieta_mediterranea_menus_viernes_comida ,
                    R.string.dieta_mediterranea_menus_sabado_comida ,
                    R.string.dieta_mediterranea_menus_domingo_comida ,
                    R.string.dieta_mediterranea_menu_2_lunes_comida ,
                    R.string.dieta_mediterranea_menu_2_martes_comida ,
                    R.string.dieta_mediterranea_menu_2_miercoles_comida ,
                    R.string.dieta_mediterranea_menu_2_jueves_comida ,
                    R.string.dieta_mediterranea_menu_2_viernes_comida ,
                    R.string.dieta_mediterranea_menu_2_sabado_comida ,
                    R.string.dieta_mediterranea_menu_2_domingo_comida ,
                    R.string.dieta_mediterranea_menu_3_lunes_comida ,
                    R.string.dieta_mediterranea_menu_3_martes_comida ,
                    R.string.dieta_mediterranea_menu_3_miercoles_comida ,
                    R.string.dieta_mediterranea_menu_3_jueves_comida ,
                    R.string.dieta_mediterranea_menu_3_viernes_comida ,
                    R.string.dieta_mediterranea_menu_3_sabado_comida ,
                    R.string.dieta_mediterranea_menu_3_domingo_comida };

    /**
     * Same 15-entry layout as the mediterranea media_manana array: menus days at 1 to 7 and menu_3
     * days at 8 to 14. For example, menu_3_viernes_merienda is at 7+5 = 12, while
     * menu_3_viernes_comida in the comida array is at 14+5 = 19. Moving from this array to the
     * 22-entry ones means adding 7 to any menu_3 index.
     */
    public  int[] dieta_mediterranea_merienda =
            {0,
                    R.string.dieta_mediterranea_menus_lunes_merienda ,
                    R.string.dieta_mediterranea_menus_martes_merienda ,
                    R.string.dieta_mediterranea_menus_miercoles_merienda ,
                    R.string.dieta_mediterranea_menus_jueves_merienda ,
                    R.string.dieta_mediterranea_menus_viernes_merienda ,
                    R.string.dieta_mediterranea_menus_sabado_merienda ,
                    R.string.dieta_mediterranea_menus_domingo_merienda ,
                    R.string.dieta_mediterranea_menu_3_lunes_merienda ,
                    R.string.dieta_mediterranea_menu_3_martes_merienda ,
                    R.string.dieta_mediterranea_menu_3_miercoles_merienda ,
                    R.string.dieta_mediterranea_menu_3_jueves_merienda ,
                    R.string.dieta_mediterranea_menu_3_viernes_merienda ,
                    R.string.dieta_mediterranea_menu_3_sabado_merienda ,
                    R.string.dieta_mediterranea_menu_3_domingo_merienda };

    /**
     * Third array with the 22-entry mediterranea layout, so desayuno, comida and cena line up
     * index by index. For example, index 10 is menu_2_miercoles_cena here, and the same index
     * gives menu_2_miercoles in the other two. Inserting a day into only one of these arrays would
     * shift every later index in it and break that match.
     */
    public  int[] dieta_mediterranea_cena =
            {0,
                    R.string.dieta_mediterranea_menus_lunes_cena ,
                    R.string.dieta_mediterranea_menus_martes_cena ,
                    R.string.dieta_mediterranea_menus_miercoles_cena ,
                    R.string.dieta_mediterranea_menus_jueves_cena ,
                    R.string.dieta_mediterranea_menus_viernes_cena ,
                    R.string.dieta_mediterranea_menus_sabado_cena ,
                    R.string.dieta_mediterranea_menus_domingo_cena ,
                    R.string.dieta_mediterranea_menu_2_lunes_cena ,
                    R.string.dieta_mediterranea_menu_2_martes_cena ,
                    R.string.dieta_mediterranea_menu_2_miercoles_cena ,
                    R.string.dieta_mediterranea_menu_2_jueves_cena ,
                    R.string.dieta_mediterranea_menu_2_viernes_cena ,
                    R.string.dieta_mediterranea_menu_2_sabado_cena ,
                    R.string.dieta_mediterranea_menu_2_domingo_cena ,
                    R.string.dieta_mediterranea_menu_3_lunes_cena ,
                    R.string.dieta_mediterranea_menu_3_martes_cena ,
                    R.string.dieta_mediterranea_menu_3_miercoles_cena ,
                    R.string.dieta_mediterranea_menu_3_jueves_cena ,
                    R.string.dieta_mediterranea_menu_3_viernes_cena ,
                    R.string.dieta_mediterranea_menu_3_sabado_cena ,
                    R.string.dieta_mediterranea_menu_3_domingo_cena };

    /**
     * Length 24. Indices 1 to 7 hold menu_1 lunes to domingo. Indices 8 and 9 hold menu_2
     * desayuno_1 and desayuno_2, two numbered entries rather than a week of days. Indices 10 to 16
     * hold menu_3 lunes to domingo, and 17 to 23 hold menu_4 lunes to domingo. For example,
     * menu_4_jueves_desayuno is at 16+4 = 20.
     */
    public  int[] dieta_flexitariana_desayuno =
            {0,
                    R.string.dieta_flexitariana_menu_1_lunes_desayuno ,
                    R.string.dieta_flexitariana_menu_1_martes_desayuno ,
                    R.string.dieta_flexitariana_menu_1_miercoles_desayuno ,
                    R.string.dieta_flexitariana_menu_1_jueves_desayuno ,
                    R.string.dieta_flexitariana_menu_1_viernes_desayuno ,
                    R.string.dieta_flexitariana_menu_1_sabado_desayuno ,
                    R.string.dieta_flexitariana_menu_1_domingo_desayuno ,
                    R.string.dieta_flexitariana_menu_2_desayuno_1 ,
                    R.string.dieta_flexitariana_menu_2_desayuno_2 ,
                    R.string.dieta_flexitariana_menu_3_lunes_desayuno ,
                    R.string.dieta_flexitariana_menu_3_martes_desayuno ,
                    R.string.dieta_flexitariana_menu_3_miercoles_desayuno ,
                    R.string.dieta_flexitariana_menu_3_jueves_desayuno ,
                    R.string.dieta_flexitariana_menu_3_viernes_desayuno ,
                    R.string.dieta_flexitariana_menu_3_sabado_desayuno ,
                    R.string.dieta_flexitariana_menu_3_domingo_desayuno ,
                    R.string.dieta_flexitariana_menu_4_lunes_desayuno ,
                    R.string.dieta_flexitariana_menu_4_martes_desayuno ,
                    R.string.dieta_flexitariana_menu_4_miercoles_desayuno ,
                    R.string.dieta_flexitariana_menu_4_jueves_desayuno ,
                    R.string.dieta_flexitariana_menu_4_viernes_desayuno ,
                    R.string.dieta_flexitariana_menu_4_sabado_desayuno ,
                    R.string.dieta_flexitariana_menu_4_domingo_desayuno };

    /**
     * Length 22: menu_1 days at 1 to 7, menu_3 days at 8 to 14 and menu_4 days at 15 to 21, with
     * no menu_2 entries. The shift against the other flexitariana arrays differs by array. For
     * example, menu_4_jueves is at 14+4 = 18 here, at 20 in desayuno and merienda, and at 23 in
     * comida and cena.
     */
    public  int[] dieta_flexitariana_media_manana =
            {0,
                    R.string.dieta_flexitariana_menu_1_lunes_media_manana ,
                    R.string.dieta_flexitariana_menu_1_martes_media_manana ,
                    R.string.dieta_flexitariana_menu_1_miercoles_media_manana ,
                    R.string.dieta_flexitariana_menu_1_jueves_media_manana ,
                    R.string.dieta_flexitariana_menu_1_viernes_media_manana ,
                    R.string.dieta_flexitariana_menu_1_sabado_media_manana ,
                    R.string.dieta_flexitariana_menu_1_domingo_media_manana ,
                    R.string.dieta_flexitariana_menu_3_lunes_media_manana ,
                    R.string.dieta_flexitariana_menu_3_martes_media_manana ,
                    R.string.dieta_flexitariana_menu_3_miercoles_media_manana ,
                    R.string.dieta_flexitariana_menu_3_jueves_media_manana ,
                    R.string.dieta_flexitariana_menu_3_viernes_media_manana ,
                    R.string.dieta_flexitariana_menu_3_sabado_media_manana ,
                    R.string.dieta_flexitariana_menu_3_domingo_media_manana ,
                    R.string.dieta_flexitariana_menu_4_lunes_media_manana ,
                    R.string.dieta_flexitariana_menu_4_martes_media_manana ,
                    R.string.dieta_flexitariana_menu_4_miercoles_media_manana ,
                    R.string.dieta_flexitariana_menu_4_jueves_media_manana ,
                    R.string.dieta_flexitariana_menu_4_viernes_media_manana ,
                    R.string.dieta_flexitariana_menu_4_sabado_media_manana ,
                    R.string.dieta_flexitariana_menu_4_domingo_media_manana};

    /**
     * Length 27. Indices 1 to 7 hold menu_1 lunes to domingo. Indices 8 to 12 hold menu_2 lunes to
     * viernes only, with no sabado or domingo entries. Indices 13 to 19 hold menu_3 days and 20 to
     * 26 hold menu_4 days. For example, menu_4_jueves_comida is at 19+4 = 23, and
     * menu_3_lunes_comida is at 13, while in desayuno menu_3_lunes is at 10.
     */
    public  int[] dieta_flexitariana_comida =
            {0,
                    R.string.dieta_flexitariana_menu_1_lunes_comida ,
                    R.string.dieta_flexitariana_menu_1_martes_comida ,
                    R.string.dieta_flexitariana_menu_1_miercoles_comida ,
                    R.string.dieta_flexitariana_menu_1_jueves_comida ,
                    R.string.dieta_flexitariana_menu_1_viernes_comida ,
                    R.string.dieta_flexitariana_menu_1_sabado_comida ,
                    R.string.dieta_flexitariana_menu_1_domingo_comida ,
                    R.string.dieta_flexitariana_menu_2_lunes_comida ,
                    R.string.dieta_flexitariana_menu_2_martes_comida ,
                    R.string.dieta_flexitariana_menu_2_miercoles_comida ,
                    R.string.dieta_flexitariana_menu_2_jueves_comida ,
                    R.string.dieta_flexitariana_menu_2_viernes_comida ,
                    R.string.dieta_flexitariana_menu_3_lunes_comida ,
                    R.string.dieta_flexitariana_menu_3_martes_comida ,
                    R.string.dieta_flexitariana_menu_3_miercoles_comida ,
                    R.string.dieta_flexitariana_menu_3_jueves_comida ,
                    R.string.dieta_flexitariana_menu_3_viernes_comida ,
                    R.string.dieta_flexitariana_menu_3_sabado_comida ,
                    R.string.dieta_flexitariana_menu_3_domingo_comida ,
                    R.string.dieta_flexitariana_menu_4_lunes_comida ,
                    R.string.dieta_flexitariana_menu_4_martes_comida ,
                    R.string.dieta_flexitariana_menu_4_miercoles_comida ,
                    R.string.dieta_flexitariana_menu_4_jueves_comida ,
                    R.string.dieta_flexitariana_menu_4_viernes_comida ,
                    R.string.dieta_flexitariana_menu_4_sabado_comida ,
                    R.string.dieta_flexitariana_menu_4_domingo_comida };

    /**
     * Same 24-entry layout as the flexitariana desayuno array, with menu_2 given as merienda_1 and
     * merienda_2 at 8 and 9. Index 10 is menu_3_lunes here and in desayuno. In comida and cena,
     * index 10 is menu_2_miercoles, because their menu_2 block has five entries instead of two.
     */
    public  int[] dieta_flexitariana_merienda =
            {0,
                    R.string.dieta_flexitariana_menu_1_lunes_merienda ,
                    R.string.dieta_flexitariana_menu_1_martes_merienda ,
                    R.string.dieta_flexitariana_menu_1_miercoles_merienda ,
                    R.string.dieta_flexitariana_menu_1_jueves_merienda ,
                    R.string.dieta_flexitariana_menu_1_viernes_merienda ,
                    R.string.dieta_flexitariana_menu_1_sabado_merienda ,
                    R.string.dieta_flexitariana_menu_1_domingo_merienda ,
                    R.string.dieta_flexitariana_menu_2_merienda_1 ,
                    R.string.dieta_flexitariana_menu_2_merienda_2 ,
                    R.string.dieta_flexitariana_menu_3_lunes_merienda ,
                    R.string.dieta_flexitariana_menu_3_martes_merienda ,
                    R.string.dieta_flexitariana_menu_3_miercoles_merienda ,
                    R.string.dieta_flexitariana_menu_3_jueves_merienda ,
                    R.string.dieta_flexitariana_menu_3_viernes_merienda ,
                    R.string.dieta_flexitariana_menu_3_sabado_merienda ,
                    R.string.dieta_flexitariana_menu_3_domingo_merienda ,
                    R.string.dieta_flexitariana_menu_4_lunes_merienda ,
                    R.string.dieta_flexitariana_menu_4_martes_merienda ,
                    R.string.dieta_flexitariana_menu_4_miercoles_merienda ,
                    R.string.dieta_flexitariana_menu_4_jueves_merienda ,
                    R.string.dieta_flexitariana_menu_4_viernes_merienda ,
                    R.string.dieta_flexitariana_menu_4_sabado_merienda ,
                    R.string.dieta_flexitariana_menu_4_domingo_merienda };

    /**
     * Same 27-entry layout as the flexitariana comida array, with menu_2 running lunes to viernes
     * at 8 to 12, so these two arrays line up index by index. For example, index 12 is
     * menu_2_viernes_cena, and the last valid index, 26, is menu_4_domingo_cena.
     */
    public  int[] dieta_flexitariana_cena =
            {0,
                    R.string.dieta_flexitariana_menu_1_lunes_cena ,
                    R.string.dieta_flexitariana_menu_1_martes_cena ,
                    R.string.dieta_flexitariana_menu_1_miercoles_cena ,
                    R.string.dieta_flexitariana_menu_1_jueves_cena ,
                    R.string.dieta_flexitariana_menu_1_viernes_cena ,
                    R.string.dieta_flexitariana_menu_1_sabado_cena ,
                    R.string.dieta_flexitariana_menu_1_domingo_cena ,
                    R.string.dieta_flexitariana_menu_2_lunes_cena ,
                    R.string.dieta_flexitariana_menu_2_martes_cena ,
                    R.string.dieta_flexitariana_menu_2_miercoles_cena ,
                    R.string.dieta_flexitariana_menu_2_jueves_cena ,
                    R.string.dieta_flexitariana_menu_2_viernes_cena ,
                    R.string.dieta_flexitariana_menu_3_lunes_cena ,
                    R.string.dieta_flexitariana_menu_3_martes_cena ,
                    R.string.dieta_flexitariana_menu_3_miercoles_cena ,
                    R.string.dieta_flexitariana_menu_3_jueves_cena ,
                    R.string.dieta_flexitariana_menu_3_viernes_cena ,
                    R.string.dieta_flexitariana_menu_3_sabado_cena ,
                    R.string.dieta_flexitariana_menu_3_domingo_cena ,
                    R.string.dieta_flexitariana_menu_4_lunes_cena ,
                    R.string.dieta_flexitariana_menu_4_martes_cena ,
                    R.string.dieta_flexitariana_menu_4_miercoles_cena ,
                    R.string.dieta_flexitariana_menu_4_jueves_cena ,
                    R.string.dieta_flexitariana_menu_4_viernes_cena ,
                    R.string.dieta_flexitariana_menu_4_sabado_cena ,
                    R.string.dieta_flexitariana_menu_4_domingo_cena };

    /**
     * Length 10. The entries are numbered desayuno_1 to desayuno_9 rather than grouped by menu and
     * weekday. Because the literal 0 takes index 0, each constant sits at the index equal to its
     * numeric suffix: for example, desayuno_5 is at index 5.
     */
    public  int[] dieta_vegetariana_desayuno =
            {0,
                    R.string.dieta_vegetariana_menu_desayuno_1 ,
                    R.string.dieta_vegetariana_menu_desayuno_2 ,
                    R.string.dieta_vegetariana_menu_desayuno_3 ,
                    R.string.dieta_vegetariana_menu_desayuno_4 ,
                    R.string.dieta_vegetariana_menu_desayuno_5 ,
                    R.string.dieta_vegetariana_menu_desayuno_6 ,
                    R.string.dieta_vegetariana_menu_desayuno_7 ,
                    R.string.dieta_vegetariana_menu_desayuno_8 ,
                    R.string.dieta_vegetariana_menu_desayuno_9 };

    /**
     * Length 9, with media_manana_1 to media_manana_8 at indices 1 to 8, each suffix matching its
     * index. Index 9, valid in the vegetariana desayuno array, throws here. A single index shared
     * across the vegetariana snack arrays must stay at or below the smallest of their top indices.
     */
    public  int[] dieta_vegetariana_media_manana =
            {0,
                    R.string.dieta_vegetariana_menu_media_manana_1 ,
                    R.string.dieta_vegetariana_menu_media_manana_2 ,
                    R.string.dieta_vegetariana_menu_media_manana_3 ,
                    R.string.dieta_vegetariana_menu_media_manana_4 ,
                    R.string.dieta_vegetariana_menu_media_manana_5 ,
                    R.string.dieta_vegetariana_menu_media_manana_6 ,
                    R.string.dieta_vegetariana_menu_media_manana_7 ,
                    R.string.dieta_vegetariana_menu_media_manana_8 };

    /**
     * Length 29: four menus of seven days each, running lunes to domingo, at 1 to 7, 8 to 14, 15
     * to 21 and 22 to 28. Day d of menu m is at 7*(m-1)+d. For example, menu_2_sabado_comida is at
     * 7+6 = 13, and menu_4_domingo_comida is at 21+7 = 28, the last valid index.
     */
    public  int[] dieta_vegetariana_comida =
            {0,
                    R.string.dieta_vegetariana_menu_1_lunes_comida ,
                    R.string.dieta_vegetariana_menu_1_martes_comida,
                    R.string.dieta_vegetariana_menu_1_miercoles_comida,
                    R.string.dieta_vegetariana_menu_1_jueves_comida,
                    R.string.dieta_vegetariana_menu_1_viernes_comida,
                    R.string.dieta_vegetariana_menu_1_sabado_comida,
                    R.string.dieta_vegetariana_menu_1_domingo_comida,
                    R.string.dieta_vegetariana_menu_2_lunes_comida,
                    R.string.dieta_vegetariana_menu_2_martes_comida,
                    R.string.dieta_vegetariana_menu_2_miercoles_comida,
                    R.string.dieta_vegetariana_menu_2_jueves_comida,
                    R.string.dieta_vegetariana_menu_2_viernes_comida,
                    R.string.dieta_vegetariana_menu_2_sabado_comida,
                    R.string.dieta_vegetariana_menu_2_domingo_comida,
                    R.string.dieta_vegetariana_menu_3_lunes_comida,
                    R.string.dieta_vegetariana_menu_3_martes_comida,
                    R.string.dieta_vegetariana_menu_3_miercoles_comida,
                    R.string.dieta_vegetariana_menu_3_jueves_comida,
                    R.string.dieta_vegetariana_menu_3_viernes_comida,
                    R.string.dieta_vegetariana_menu_3_sabado_comida,
                    R.string.dieta_vegetariana_menu_3_domingo_comida,
                    R.string.dieta_vegetariana_menu_4_lunes_comida,
                    R.string.dieta_vegetariana_menu_4_martes_comida,
                    R.string.dieta_vegetariana_menu_4_miercoles_comida,
                    R.string.dieta_vegetariana_menu_4_jueves_comida,
                    R.string.dieta_vegetariana_menu_4_viernes_comida,
                    R.string.dieta_vegetariana_menu_4_sabado_comida,
                    R.string.dieta_vegetariana_menu_4_domingo_comida};

    /**
     * Length 7, with merienda_1 to merienda_6 at indices 1 to 6. This is the shortest vegetariana
     * array. Index 7 or higher throws here even though it is valid in desayuno, media_manana,
     * comida and cena.
     */
    public  int[] dieta_vegetariana_merienda =
            {0,
                    R.string.dieta_vegetariana_menu_merienda_1 ,
                    R.string.dieta_vegetariana_menu_merienda_2 ,
                    R.string.dieta_vegetariana_menu_merienda_3 ,
                    R.string.dieta_vegetariana_menu_merienda_4 ,
                    R.string.dieta_vegetariana_menu_merienda_5 ,
                    R.string.dieta_vegetariana_menu_merienda_6 };

    /**
     * Same 29-entry, four-menu layout as the vegetariana comida array, so the two line up index by
     * index. For example, index 17 is menu_3_miercoles_cena here and menu_3_miercoles_comida
     * there, since 7*2+3 = 17. The numbered desayuno, media_manana and merienda arrays follow no
     * such menu grouping.
     */
    public  int[] dieta_vegetariana_cena =
            {0,
                    R.string.dieta_vegetariana_menu_1_lunes_cena ,
                    R.string.dieta_vegetariana_menu_1_martes_cena,
                    R.string.dieta_vegetariana_menu_1_miercoles_cena,
                    R.string.dieta_vegetariana_menu_1_jueves_cena,
                    R.string.dieta_vegetariana_menu_1_viernes_cena,
                    R.string.dieta_vegetariana_menu_1_sabado_cena,
                    R.string.dieta_vegetariana_menu_1_domingo_cena,
                    R.string.dieta_vegetariana_menu_2_lunes_cena,
                    R.string.dieta_vegetariana_menu_2_martes_cena,
                    R.string.dieta_vegetariana_menu_2_miercoles_cena,
                    R.string.dieta_vegetariana_menu_2_jueves_cena,
                    R.string.dieta_vegetariana_menu_2_viernes_cena,
                    R.string.dieta_vegetariana_menu_2_sabado_cena,
                    R.string.dieta_vegetariana_menu_2_domingo_cena,
                    R.string.dieta_vegetariana_menu_3_lunes_cena,
                    R.string.dieta_vegetariana_menu_3_martes_cena,
                    R.string.dieta_vegetariana_menu_3_miercoles_cena,
                    R.string.dieta_vegetariana_menu_3_jueves_cena,
                    R.string.dieta_vegetariana_menu_3_viernes_cena,
                    R.string.dieta_vegetariana_menu_3_sabado_cena,
                    R.string.dieta_vegetariana_menu_3_domingo_cena,
                    R.string.dieta_vegetariana_menu_4_lunes_cena,
                    R.string.dieta_vegetariana_menu_4_martes_cena,
                    R.string.dieta_vegetariana_menu_4_miercoles_cena,
                    R.string.dieta_vegetariana_menu_4_jueves_cena,
                    R.string.dieta_vegetariana_menu_4_viernes_cena,
                    R.string.dieta_vegetariana_menu_4_sabado_cena,
                    R.string.dieta_vegetariana_menu_4_domingo_cena};

    /**
     * Length 27. Menus 1 to 3 each take a full lunes-to-domingo block at 1 to 7, 8 to 14 and 15 to
     * 21. Menu 4 has only lunes to viernes, at 22 to 26. The 7*(m-1)+d rule holds for every entry,
     * and the last one, menu_4_viernes_desayuno, is at 21+5 = 26. A menu_4 sabado index (27) would
     * throw.
     */
    public  int[] dieta_gluten_desayuno =
            {0,
                    R.string.dieta_gluten_menu_1_lunes_desayuno ,
                    R.string.dieta_gluten_menu_1_martes_desayuno ,
                    R.string.dieta_gluten_menu_1_miercoles_desayuno,
                    R.string.dieta_gluten_menu_1_jueves_desayuno ,
                    R.string.dieta_gluten_menu_1_viernes_desayuno ,
                    R.string.dieta_gluten_menu_1_sabado_desayuno ,
                    R.string.dieta_gluten_menu_1_domingo_desayuno ,
                    R.string.dieta_gluten_menu_2_lunes_desayuno ,
                    R.string.dieta_gluten_menu_2_martes_desayuno ,
                    R.string.dieta_gluten_menu_2_miercoles_desayuno,
                    R.string.dieta_gluten_menu_2_jueves_desayuno ,
                    R.string.dieta_gluten_menu_2_viernes_desayuno,
                    R.string.dieta_gluten_menu_2_sabado_desayuno ,
                    R.string.dieta_gluten_menu_2_domingo_desayuno ,
                    R.string.dieta_gluten_menu_3_lunes_desayuno ,
                    R.string.dieta_gluten_menu_3_martes_desayuno ,
                    R.string.dieta_gluten_menu_3_miercoles_desayuno,
                    R.string.dieta_gluten_menu_3_jueves_desayuno ,
                    R.string.dieta_gluten_menu_3_viernes_desayuno,
                    R.string.dieta_gluten_menu_3_sabado_desayuno ,
                    R.string.dieta_gluten_menu_3_domingo_desayuno ,
                    R.string.dieta_gluten_menu_4_lunes_desayuno ,
                    R.string.dieta_gluten_menu_4_martes_desayuno ,
                    R.string.dieta_gluten_menu_4_miercoles_desayuno,
                    R.string.dieta_gluten_menu_4_jueves_desayuno ,
                    R.string.dieta_gluten_menu_4_viernes_desayuno};

    /**
     * Same 27-entry layout as the gluten desayuno array. All five gluten arrays share it, so one
     * index picks the same menu and day in each. For example, index 9 is menu_2_martes in every
     * gluten array, media_manana included.
     */
    public  int[] dieta_gluten_media_manana =
            {0,
                    R.string.dieta_gluten_menu_1_lunes_media_manana ,
                    R.string.dieta_gluten_menu_1_martes_media_manana ,
                    R.string.dieta_gluten_menu_1_miercoles_media_manana,
                    R.string.dieta_gluten_menu_1_jueves_media_manana ,
                    R.string.dieta_gluten_menu_1_viernes_media_manana ,
                    R.string.dieta_gluten_menu_1_sabado_media_manana ,
                    R.string.dieta_gluten_menu_1_domingo_media_manana ,
                    R.string.dieta_gluten_menu_2_lunes_media_manana ,
                    R.string.dieta_gluten_menu_2_martes_media_manana ,
                    R.string.dieta_gluten_menu_2_miercoles_media_manana,
                    R.string.dieta_gluten_menu_2_jueves_media_manana ,
                    R.string.dieta_gluten_menu_2_viernes_media_manana ,
                    R.string.dieta_gluten_menu_2_sabado_media_manana ,
                    R.string.dieta_gluten_menu_2_domingo_media_manana ,
                    R.string.dieta_gluten_menu_3_lunes_media_manana ,
                    R.string.dieta_gluten_menu_3_martes_media_manana ,
                    R.string.dieta_gluten_menu_3_miercoles_media_manana,
                    R.string.dieta_gluten_menu_3_jueves_media_manana ,
                    R.string.dieta_gluten_menu_3_viernes_media_manana ,
                    R.string.dieta_gluten_menu_3_sabado_media_manana ,
                    R.string.dieta_gluten_menu_3_domingo_media_manana ,
                    R.string.dieta_gluten_menu_4_lunes_media_manana ,
                    R.string.dieta_gluten_menu_4_martes_media_manana ,
                    R.string.dieta_gluten_menu_4_miercoles_media_manana,
                    R.string.dieta_gluten_menu_4_jueves_media_manana ,
                    R.string.dieta_gluten_menu_4_viernes_media_manana};

    /**
     * Same 27-entry gluten layout. For example, index 22 is menu_4_lunes_comida, the first entry
     * of the short menu_4 block, which stops at viernes on index 26.
     */
    public  int[] dieta_gluten_comida =
            {0,
                    R.string.dieta_gluten_menu_1_lunes_comida ,
                    R.string.dieta_gluten_menu_1_martes_comida ,
                    R.string.dieta_gluten_menu_1_miercoles_comida,
                    R.string.dieta_gluten_menu_1_jueves_comida,
                    R.string.dieta_gluten_menu_1_viernes_comida ,
                    R.string.dieta_gluten_menu_1_sabado_comida,
                    R.string.dieta_gluten_menu_1_domingo_comida,
                    R.string.dieta_gluten_menu_2_lunes_comida,
                    R.string.dieta_gluten_menu_2_martes_comida,
                    R.string.dieta_gluten_menu_2_miercoles_comida ,
                    R.string.dieta_gluten_menu_2_jueves_comida ,
                    R.string.dieta_gluten_menu_2_viernes_comida,
                    R.string.dieta_gluten_menu_2_sabado_comida,
                    R.string.dieta_gluten_menu_2_domingo_comida ,
                    R.string.dieta_gluten_menu_3_lunes_comida ,
                    R.string.dieta_gluten_menu_3_martes_comida,
                    R.string.dieta_gluten_menu_3_miercoles_comida,
                    R.string.dieta_gluten_menu_3_jueves_comida,
                    R.string.dieta_gluten_menu_3_viernes_comida ,
                    R.string.dieta_gluten_menu_3_sabado_comida ,
                    R.string.dieta_gluten_menu_3_domingo_comida ,
                    R.string.dieta_gluten_menu_4_lunes_comida ,
                    R.string.dieta_gluten_menu_4_martes_comida ,
                    R.string.dieta_gluten_menu_4_miercoles_comida,
                    R.string.dieta_gluten_menu_4_jueves_comida ,
                    R.string.dieta_gluten_menu_4_viernes_comida};

    /**
     * Same 27-entry gluten layout. For example, index 14 is menu_2_domingo_merienda, the last day
     * of the second full block, and index 15 starts menu_3 with lunes.
     */
    public int[] dieta_gluten_merienda =
            {0,
                    R.string.dieta_gluten_menu_1_lunes_merienda ,
                    R.string.dieta_gluten_menu_1_martes_merienda,
                    R.string.dieta_gluten_menu_1_miercoles_merienda,
                    R.string.dieta_gluten_menu_1_jueves_merienda,
                    R.string.dieta_gluten_menu_1_viernes_merienda,
                    R.string.dieta_gluten_menu_1_sabado_merienda,
                    R.string.dieta_gluten_menu_1_domingo_merienda,
                    R.string.dieta_gluten_menu_2_lunes_merienda,
                    R.string.dieta_gluten_menu_2_martes_merienda,
                    R.string.dieta_gluten_menu_2_miercoles_merienda,
                    R.string.dieta_gluten_menu_2_jueves_merienda,
                    R.string.dieta_gluten_menu_2_viernes_merienda,
                    R.string.dieta_gluten_menu_2_sabado_merienda,
                    R.string.dieta_gluten_menu_2_domingo_merienda,
                    R.string.dieta_gluten_menu_3_lunes_merienda,
                    R.string.dieta_gluten_menu_3_martes_merienda,
                    R.string.dieta_gluten_menu_3_miercoles_merienda,
                    R.string.dieta_gluten_menu_3_jueves_merienda,
                    R.string.dieta_gluten_menu_3_viernes_merienda,
                    R.string.dieta_gluten_menu_3_sabado_merienda,
                    R.string.dieta_gluten_menu_3_domingo_merienda,
                    R.string.dieta_gluten_menu_4_lunes_merienda,
                    R.string.dieta_gluten_menu_4_martes_merienda ,
                    R.string.dieta_gluten_menu_4_miercoles_merienda,
                    R.string.dieta_gluten_menu_4_jueves_merienda,
                    R.string.dieta_gluten_menu_4_viernes_merienda};

    /**
     * Fifth array with the shared 27-entry gluten layout. Changing the count of entries in one
     * gluten array but not the other four would shift later indices and break the index match
     * across meals. For example, index 21 is menu_3_domingo_cena here and menu_3_domingo in each
     * of the other gluten arrays.
     */
    public int[] dieta_gluten_cena =
            {0,
                    R.string.dieta_gluten_menu_1_lunes_cena ,
                    R.string.dieta_gluten_menu_1_martes_cena ,
                    R.string.dieta_gluten_menu_1_miercoles_cena,
                    R.string.dieta_gluten_menu_1_jueves_cena,
                    R.string.dieta_gluten_menu_1_viernes_cena ,
                    R.string.dieta_gluten_menu_1_sabado_cena,
                    R.string.dieta_gluten_menu_1_domingo_cena,
                    R.string.dieta_gluten_menu_2_lunes_cena,
                    R.string.dieta_gluten_menu_2_martes_cena,
                    R.string.dieta_gluten_menu_2_miercoles_cena ,
                    R.string.dieta_gluten_menu_2_jueves_cena ,
                    R.string.dieta_gluten_menu_2_viernes_cena,
                    R.string.dieta_gluten_menu_2_sabado_cena,
                    R.string.dieta_gluten_menu_2_domingo_cena ,
                    R.string.dieta_gluten_menu_3_lunes_cena ,
                    R.string.dieta_gluten_menu_3_martes_cena,
                    R.string.dieta_gluten_menu_3_miercoles_cena,
                    R.string.dieta_gluten_menu_3_jueves_cena,
                    R.string.dieta_gluten_menu_3_viernes_cena ,
                    R.string.dieta_gluten_menu_3_sabado_cena ,
                    R.string.dieta_gluten_menu_3_domingo_cena ,
                    R.string.dieta_gluten_menu_4_lunes_cena ,
                    R.string.dieta_gluten_menu_4_martes_cena ,
                    R.string.dieta_gluten_menu_4_miercoles_cena,
                    R.string.dieta_gluten_menu_4_jueves_cena ,
                    R.string.dieta_gluten_menu_4_viernes_cena};

    /**
     * Length 22: three full menus of lunes to domingo at 1 to 7, 8 to 14 and 15 to 21. Day d of
     * menu m is at 7*(m-1)+d. For example, menu_2_viernes_desayuno is at 7+5 = 12.
     */
    public int[] dieta_paleo_desayuno =
            {0,
                    R.string.dieta_paleo_menu_1_lunes_desayuno ,
                    R.string.dieta_paleo_menu_1_martes_desayuno,
                    R.string.dieta_paleo_menu_1_miercoles_desayuno,
                    R.string.dieta_paleo_menu_1_jueves_desayuno,
                    R.string.dieta_paleo_menu_1_viernes_desayuno,
                    R.string.dieta_paleo_menu_1_sabado_desayuno,
                    R.string.dieta_paleo_menu_1_domingo_desayuno,
                    R.string.dieta_paleo_menu_2_lunes_desayuno,
                    R.string.dieta_paleo_menu_2_martes_desayuno,
                    R.string.dieta_paleo_menu_2_miercoles_desayuno,
                    R.string.dieta_paleo_menu_2_jueves_desayuno,
                    R.string.dieta_paleo_menu_2_viernes_desayuno,
                    R.string.dieta_paleo_menu_2_sabado_desayuno,
                    R.string.dieta_paleo_menu_2_domingo_desayuno,
                    R.string.dieta_paleo_menu_3_lunes_desayuno,
                    R.string.dieta_paleo_menu_3_martes_desayuno,
                    R.string.dieta_paleo_menu_3_miercoles_desayuno,
                    R.string.dieta_paleo_menu_3_jueves_desayuno,
                    R.string.dieta_paleo_menu_3_viernes_desayuno,
                    R.string.dieta_paleo_menu_3_sabado_desayuno,
                    R.string.dieta_paleo_menu_3_domingo_desayuno};

    /**
     * Length 8, holding only menu_3 lunes to domingo at indices 1 to 7, with no menu_1 or menu_2
     * entries. Index 1 here is menu_3_lunes, which sits at 15 in the paleo desayuno, comida and
     * cena arrays. Any index above 7 throws.
     */
    public int[] dieta_paleo_media_manana =
            {0,
                    R.string.dieta_paleo_menu_3_lunes_media_manana ,
                    R.string.dieta_paleo_menu_3_martes_media_manana ,
                    R.string.dieta_paleo_menu_3_miercoles_media_manana,
                    R.string.dieta_paleo_menu_3_jueves_media_manana ,
                    R.string.dieta_paleo_menu_3_viernes_media_manana ,
                    R.string.dieta_paleo_menu_3_sabado_media_manana ,
                    R.string.dieta_paleo_menu_3_domingo_media_manana};

    /**
     * Same 22-entry, three-menu layout as the paleo desayuno array. For example, index 15 is
     * menu_3_lunes_comida. The matching menu_3 day sits 14 positions lower in the short
     * media_manana and merienda arrays, where menu_3_lunes is at 1.
     */
    public int[] dieta_paleo_comida =
            {0,
                    R.string.dieta_paleo_menu_1_lunes_comida,
                    R.string.dieta_paleo_menu_1_martes_comida,
                    R.string.dieta_paleo_menu_1_miercoles_comida,
                    R.string.dieta_paleo_menu_1_jueves_comida,
                    R.string.dieta_paleo_menu_1_viernes_comida,
                    R.string.dieta_paleo_menu_1_sabado_comida,
                    R.string.dieta_paleo_menu_1_domingo_comida,
                    R.string.dieta_paleo_menu_2_lunes_comida,
                    R.string.dieta_paleo_menu_2_martes_comida,
                    R.string.dieta_paleo_menu_2_miercoles_comida,
                    R.string.dieta_paleo_menu_2_jueves_comida,
                    R.string.dieta_paleo_menu_2_viernes_comida,
                    R.string.dieta_paleo_menu_2_sabado_comida,
                    R.string.dieta_paleo_menu_2_domingo_comida,
                    R.string.dieta_paleo_menu_3_lunes_comida,
                    R.string.dieta_paleo_menu_3_martes_comida,
                    R.string.dieta_paleo_menu_3_miercoles_comida,
                    R.string.dieta_paleo_menu_3_jueves_comida,
                    R.string.dieta_paleo_menu_3_viernes_comida,
                    R.string.dieta_paleo_menu_3_sabado_comida,
                    R.string.dieta_paleo_menu_3_domingo_comida};

    /**
     * Same 8-entry layout as the paleo media_manana array, with menu_3 lunes to domingo at 1 to 7.
     * For example, menu_3_jueves_merienda is at 4, while menu_3_jueves_comida is at 14+4 = 18 in
     * the comida array.
     */
    public int[] dieta_paleo_merienda =
            {0,
                    R.string.dieta_paleo_menu_3_lunes_merienda,
                    R.string.dieta_paleo_menu_3_martes_merienda,
                    R.string.dieta_paleo_menu_3_miercoles_merienda,
                    R.string.dieta_paleo_menu_3_jueves_merienda,
                    R.string.dieta_paleo_menu_3_viernes_merienda,
                    R.string.dieta_paleo_menu_3_sabado_merienda,
                    R.string.dieta_paleo_menu_3_domingo_merienda};

    /**
     * Same 22-entry layout as the paleo desayuno and comida arrays, so those three line up index
     * by index. The last valid index is 21, menu_3_domingo_cena, which matches index 7 in the two
     * 8-entry paleo arrays.
     */
    public int[] dieta_paleo_cena =
            {0,
                    R.string.dieta_paleo_menu_1_lunes_cena,
                    R.string.dieta_paleo_menu_1_martes_cena,
                    R.string.dieta_paleo_menu_1_miercoles_cena,
                    R.string.dieta_paleo_menu_1_jueves_cena,
                    R.string.dieta_paleo_menu_1_viernes_cena,
                    R.string.dieta_paleo_menu_1_sabado_cena,
                    R.string.dieta_paleo_menu_1_domingo_cena,
                    R.string.dieta_paleo_menu_2_lunes_cena,
                    R.string.dieta_paleo_menu_2_martes_cena,
                    R.string.dieta_paleo_menu_2_miercoles_cena,
                    R.string.dieta_paleo_menu_2_jueves_cena,
                    R.string.dieta_paleo_menu_2_viernes_cena,
                    R.string.dieta_paleo_menu_2_sabado_cena,
                    R.string.dieta_paleo_menu_2_domingo_cena,
                    R.string.dieta_paleo_menu_3_lunes_cena,
                    R.string.dieta_paleo_menu_3_martes_cena,
                    R.string.dieta_paleo_menu_3_miercoles_cena,
                    R.string.dieta_paleo_menu_3_jueves_cena,
                    R.string.dieta_paleo_menu_3_viernes_cena,
                    R.string.dieta_paleo_menu_3_sabado_cena,
                    R.string.dieta_paleo_menu_3_domingo_cena};


}
