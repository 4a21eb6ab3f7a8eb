package app.holder

/** The one instance [SingletonHolder] makes when it initializes; it holds no state of its own. */
class SingletonImpl
