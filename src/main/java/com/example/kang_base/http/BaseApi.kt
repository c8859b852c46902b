/*
 * Marker interface with no members, used as the upper bound of BaseLogic's type parameter.
 */
package com.example.kang_base.http

interface BaseApi
