/*
 * Holds a single route path string under the product group.
 */
package com.example.kang_base.constants

 class RouteConstant {
     companion object{
         const val YUN_CANG_GOOD_LIBRARY_ACT="/product/YunCangGoodLibraryAct"

     }
}
