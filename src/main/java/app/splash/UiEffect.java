package app.splash;

/** Base of one-off UI effects (the drawer's OpenDrawerMenu and DrawerEvent); it declares no members. */
public abstract class UiEffect {
}
