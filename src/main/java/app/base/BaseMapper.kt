package app.base

/**
 * The common type of the widgets' data mappers (carousel.model.ConfigMapper ...): each turns a
 * widget's parsed params and the content list it loaded into the state its screen draws.
 */
abstract class BaseMapper
