/*
 * Error payload as a list of ErrorDto. Each Object-typed list method here first checks that its
 * argument is an ErrorDto. It then delegates to the typed overload, which calls the ArrayList
 * implementation. Any other argument, null included, gets false or -1 without a search. As a
 * result, contains(null) is false even if the list holds a null.
 */
package com.pl.library.sso.core.data.network.dtos;

import java.util.ArrayList;

public final class ErrorBody extends ArrayList<ErrorDto> {
    public boolean contains(ErrorDto element) {
        return super.contains(element);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(ErrorDto element) {
        return super.indexOf(element);
    }

    public int lastIndexOf(ErrorDto element) {
        return super.lastIndexOf(element);
    }

    /**
     * Index removal goes through removeAt, so overriding removeAt changes both paths.
     */
    public final ErrorDto remove(int index) {
        return this.removeAt(index);
    }

    public ErrorDto removeAt(int index) {
        return super.remove(index);
    }

    @Override
    public final int size() {
        return this.getSize();
    }

    @Override
    public final boolean contains(Object obj) {
        return obj instanceof ErrorDto ? this.contains((ErrorDto) obj) : false;
    }

    @Override
    public final int indexOf(Object obj) {
        return obj instanceof ErrorDto ? this.indexOf((ErrorDto) obj) : -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return obj instanceof ErrorDto ? this.lastIndexOf((ErrorDto) obj) : -1;
    }

    public boolean remove(ErrorDto element) {
        return super.remove(element);
    }

    @Override
    public final boolean remove(Object obj) {
        return obj instanceof ErrorDto ? this.remove((ErrorDto) obj) : false;
    }
}
