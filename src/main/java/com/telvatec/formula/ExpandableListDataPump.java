/*
 * Builds the fixed two-level menu of formula topics: a map from 14 group headings to the ordered
 * list of subtopic titles under each. Each call creates new lists and a new map, so a caller may
 * change what it gets without affecting later calls. The map is a HashMap, so iterating its keys
 * does not follow the order of the puts at the end. A caller that needs a fixed group order must
 * sort the keys or keep its own list.
 */
package com.telvatec.formula;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableListDataPump {
    /**
     * Child lists are ArrayLists, so titles keep the order in which they are added, for example
     * "Cone" at index 0 of Geometry.
     */
    public static HashMap<String, List<String>> getData() {
        HashMap<String, List<String>> expandableListDetail = new HashMap<String, List<String>>();

        // Group of 8 titles, stored under the lower-case key "algebra".
        List<String> algebra = new ArrayList<String>();
        algebra.add("Factoring Formulas");
        algebra.add("Product Formulas");
        algebra.add("Roots Formulas");
        algebra.add("Powers Formulas");
        algebra.add("Logarithm Formulas");
        algebra.add("Useful Formulas");
        algebra.add("Complex Formulas");
        algebra.add("Bionomial Formulas");


        // Ten solid and plane shapes are listed here; the blank line does not split the group.
        List<String> Geometry = new ArrayList<String>();
        Geometry.add("Cone");
        Geometry.add("Cylinder");
        Geometry.add("Isosceles triangle");

        Geometry.add("Equilateral Triangle");
        Geometry.add("Square");
        Geometry.add("Sphere");
        Geometry.add("Rectangle");
        Geometry.add("Rhombus");
        Geometry.add("Parallelogram");
        Geometry.add("Trapezoid");

        List<String> AnalyticalGeometry = new ArrayList<String>();
        // The title text is kept exactly as written, including its spacing.
        AnalyticalGeometry.add("2- D Coordinate System");
        AnalyticalGeometry.add("Circle");
        AnalyticalGeometry.add("Hyperbola");
        AnalyticalGeometry.add("Ellipse");
        AnalyticalGeometry.add("Parabola");


        // Seven derivative topics, from limits through inverse hyperbolic functions.
        List<String> Derivative = new ArrayList<String>();
        Derivative.add("Limits Formulas");
        Derivative.add("Properties of Derivative");
        Derivative.add("General Derivative Formulas");
        Derivative.add("Trigonometric Formulas");
        Derivative.add("Inverse Trigonometric Functions");
        Derivative.add("Hyperbolic Functions");
        Derivative.add("Inverse Hyperbolic Functions");

        List<String> Integration = new ArrayList<String>();
        Integration.add("Properties of Integration");
        Integration.add("Integration of Rational Functions");
        Integration.add("Integration of Trigonometric Functions");
        Integration.add("Integration of Hyperbolic Function");
        Integration.add("Integration of Exponential and Log Function");



        // Twelve titles, the largest group; "Basic" also appears under Probability.
        List<String> Trigonometry = new ArrayList<String>();
        Trigonometry.add("Basic");
        Trigonometry.add("General");
        Trigonometry.add("Sine rule Cosine rule");
        Trigonometry.add("Table of angle");
        Trigonometry.add("Angle tranformation");
        Trigonometry.add("Half/Double/Multiple angle");
        Trigonometry.add("Sum of functions");
        Trigonometry.add("Products of Functions");
        Trigonometry.add("Powers of Functions");
        Trigonometry.add("Euler Formuls");
        Trigonometry.add("Allied Angle Table");
        Trigonometry.add("Negative angle identies");


        // Only two children in this group.
        List<String> Laplace = new ArrayList<String>();
        Laplace.add("Properties of Laplace Transform");
        Laplace.add("Functions Of Laplace Transform");




        List<String> Fourier = new ArrayList<String>();
        Fourier.add("Fourier Series");
        Fourier.add("Fourier Transform Operations");
        Fourier.add("Table of Fourier Tranform");

        List<String> Series = new ArrayList<String>();
        Series.add("Arithmetric Series");
        Series.add("Geometric Series");
        Series.add("Finite Series");
        Series.add("Binomial Series");
        Series.add("Power Series Expansions");


        List<String> NumericalMethods = new ArrayList<String>();
        NumericalMethods.add("Lagrange Newton intetegration");
        NumericalMethods.add("Newton Forward/backward Difference");
        NumericalMethods.add("Numerical Integration");
        NumericalMethods.add("Roots of Equation");

        List<String> VectorCalculas = new ArrayList<String>();
        // A group with a single child still needs a list, because the map only takes lists as
        // values.
        VectorCalculas.add("Vector Identities");

        List<String> Probability = new ArrayList<String>();
        // This repeats the "Basic" title from Trigonometry, so a child title alone does not
        // identify an entry; the group key is needed too.
        Probability.add("Basic");
        Probability.add("Expectation");
        Probability.add("Distributions");
        Probability.add("Permutations");
        Probability.add("Combinations");

        List<String> Betagamma = new ArrayList<String>();
        Betagamma.add("Beta Functions");
        Betagamma.add("Gamma Functions");
        Betagamma.add("Beta-Gamma Functions");

        // Two children, stored under the hyphenated key "Z-Transform".
        List<String> ZTransform = new ArrayList<String>();
        ZTransform.add("Properties of Z-Tranform");
        ZTransform.add("Common Pairs");




        // Keys are case-sensitive and must match exactly on lookup: "algebra" is lower case while
        // the other keys are capitalised, some contain spaces, and one contains a hyphen.
        expandableListDetail.put("algebra", algebra);
        expandableListDetail.put("Geometry", Geometry);
        expandableListDetail.put("Analytical Geometry", AnalyticalGeometry);
        expandableListDetail.put("Derivative", Derivative);
        expandableListDetail.put("Integration", Integration);
        expandableListDetail.put("Trigonometry", Trigonometry);

        expandableListDetail.put("Laplace", Laplace);
        expandableListDetail.put("Fourier", Fourier);
        expandableListDetail.put("Series", Series);
        expandableListDetail.put("Numerical Methods", NumericalMethods);
        expandableListDetail.put("Vector Calculas", VectorCalculas);
        expandableListDetail.put("Probability", Probability);

        // Putting the same key twice would silently replace the earlier list; all 14 keys here are
        // distinct.
        expandableListDetail.put("Betagamma", Betagamma);
        expandableListDetail.put("Z-Transform", ZTransform);
        // The caller receives the map itself, not a read-only view.
        return expandableListDetail;
    }
}
