package evtatec.widget

/**
 * One item of an EvtaTec listing widget's content list ([EvtaTecWidgetData.contentList]).
 */
internal interface ContentListItem
