#!/usr/bin/env python3
"""Writes data-binding classes in the style the Gradle plugin generates, for a build without it.

Usage: gen_binding.py PACKAGE LAYOUT ROOT_CLASS [var=name:Type:brId] field:ViewClass [...]
Writes <Name>Binding.java and <Name>BindingImpl.java under src/main/java/PACKAGE/databinding/,
for a layout whose root carries android:tag="layout/LAYOUT_0" and whose views carry the ids
@+id/field. View slots follow the order given (that of the layout); fields are alphabetical.
"""
import os
import sys


def camel(layout):
    return "".join(p[:1].upper() + p[1:] for p in layout.split("_"))


def simple(cls):
    return cls.rsplit(".", 1)[-1]


def main():
    pkg, layout, root = sys.argv[1:4]
    var = [a[4:].split(":") for a in sys.argv[4:] if a.startswith("var=")]
    views = [a.split(":") for a in sys.argv[4:] if not a.startswith("var=")]
    name = camel(layout) + "Binding"
    fields = sorted(views, key=lambda v: v[0])
    imports = sorted({c for _, c in views if "." in c} | {"android.view.View"} | {t for _, t, _ in var})
    out = os.path.join("src/main/java", *pkg.split("."), "databinding")
    os.makedirs(out, exist_ok=True)

    decl = "".join(f"  @NonNull\n  public final {simple(c)} {f};\n\n" for f, c in fields)
    params = "".join(f", {simple(c)} {f}" for f, c in fields)
    assign = "".join(f"    this.{f} = {f};\n" for f, _ in fields)
    vdecl = "".join(f"  protected {simple(t)} m{n[:1].upper() + n[1:]};\n\n" for n, t, _ in var)
    vacc = "".join(f"""  public abstract void set{n[:1].upper() + n[1:]}({simple(t)} {n});

  public {simple(t)} get{n[:1].upper() + n[1:]}() {{
    return m{n[:1].upper() + n[1:]};
  }}

""" for n, t, _ in var)
    imp = "".join(f"import {c};\n" for c in imports if c != "android.view.View")
    with open(os.path.join(out, name + ".java"), "w") as fh:
        fh.write(f"""package {pkg}.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
{imp}
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import {pkg}.R;

/**
 * Typed holder for the {layout} layout.
 */
public abstract class {name} extends ViewDataBinding {{
{decl}{vdecl}  protected {name}(Object _bindingComponent, View _root, int _localFieldCount{params}) {{
    super(_bindingComponent, _root, _localFieldCount);
{assign}  }}

{vacc}
  public static {name} inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {{
    return ({name})ViewDataBinding.inflateInternal(inflater, R.layout.{layout}, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }}

  public static {name} inflate(LayoutInflater inflater) {{
    return inflate(inflater, null, false);
  }}

  public static {name} bind(View view) {{
    return ({name})bind(DataBindingUtil.getDefaultComponent(), view, R.layout.{layout});
  }}
}}
""")

    setvar = "".join(f"""        if ({br} == variableId) {{
            set{n[:1].upper() + n[1:]}(({simple(t)}) variable);
            return variableSet;
        }}
""" for n, t, br in var) + ("        variableSet = false;\n" if var else "")
    setters = "".join(f"""
    @Override
    public void set{n[:1].upper() + n[1:]}(@Nullable {simple(t)} {n}) {{
        this.m{n[:1].upper() + n[1:]} = {n};
    }}
""" for n, t, _ in var)
    slots = {f: i + 1 for i, (f, _) in enumerate(views)}
    puts = "".join(f"        sViewsWithIds.put(R.id.{f}, {slots[f]});\n" for f, _ in views)
    args = "".join(f"\n            , ({simple(c)}) bindings[{slots[f]}]" for f, c in fields)
    impl = name + "Impl"
    with open(os.path.join(out, impl + ".java"), "w") as fh:
        fh.write(f"""package {pkg}.databinding;

import android.util.SparseIntArray;
import android.view.View;
{imp}
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import {pkg}.R;

public class {impl} extends {name}  {{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {{
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
{puts}    }}
    // views
    @NonNull
    private final {root} mboundView0;

    public {impl}(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {{
        this(bindingComponent, root, mapBindings(bindingComponent, root, {len(views) + 1}, sIncludes, sViewsWithIds));
    }}
    private {impl}(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {{
        super(bindingComponent, root, 0{args}
            );
        this.mboundView0 = ({root}) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }}

    @Override
    public void invalidateAll() {{
        synchronized(this) {{
                mDirtyFlags = 0x1L;
        }}
        requestRebind();
    }}

    @Override
    public boolean hasPendingBindings() {{
        synchronized(this) {{
            if (mDirtyFlags != 0) {{
                return true;
            }}
        }}
        return false;
    }}

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {{
        boolean variableSet = true;
{setvar}            return variableSet;
    }}
{setters}
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {{
        switch (localFieldId) {{
        }}
        return false;
    }}

    @Override
    protected void executeBindings() {{
        synchronized(this) {{
            mDirtyFlags = 0;
        }}
    }}
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}}
""")


main()
